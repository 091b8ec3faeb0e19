/*
 * Code 201 error whose message names the rejected placement ID.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.ErrorReason

internal class InvalidPlacementIdError(placementId: String) :
    AdError(201, ErrorReason.INVALID_PLACEMENT_ID, "Placement '$placementId' is invalid", placementId)
