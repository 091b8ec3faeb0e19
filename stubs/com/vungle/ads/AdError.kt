// Stand-in for the ad SDK's AdError: a VungleError with a reason and the placement id. Kotlin, because its
// callers pass named and defaulted arguments.
package com.vungle.ads

import com.vungle.ads.internal.protos.ErrorReason

open class AdError(
    code: Int,
    val errorReason: ErrorReason? = null,
    errorMessage: String? = null,
    val placementId: String? = null
) : VungleError(code, errorMessage)
