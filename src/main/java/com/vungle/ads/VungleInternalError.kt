/*
 * Errors compare equal by code alone, ignoring the message; every instance shares one hash code,
 * so equals and hashCode stay consistent.
 */
package com.vungle.ads

public class VungleInternalError(reason: Int, errorMessage: String? = null) :
    AdError(reason, errorMessage = errorMessage) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != VungleInternalError::class.java) return false

        return code == (other as VungleInternalError).code
    }

    override fun hashCode(): Int {
        return VungleInternalError::class.java.hashCode()
    }
}
