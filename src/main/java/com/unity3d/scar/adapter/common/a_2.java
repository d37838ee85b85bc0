/*
 * Builds the error raised when showing an ad for a placement that is not loaded. The error is
 * reported under the "GMA" domain.
 */
package com.unity3d.scar.adapter.common;

import placement.PlacementInfo;

import text.StringFormat;

public final class a_2 extends h {
  public a_2(Enum code, String description, Object[] args) {
    super(code, description, args);
  }

  public static a_2 a(PlacementInfo placementInfo) {
    // The description names the placement. The args carry the placement id, the request id and
    // that same description.
    String description =
        StringFormat.concat("Cannot show ad that is not loaded for placement ", placementInfo.placementId);

    return new a_2(
        b_2.AD_NOT_LOADED_ERROR,
        description,
        new Object[] {placementInfo.placementId, placementInfo.requestId, description});
  }

  @Override
  public final String getDomain() {
    return "GMA";
  }
}
