/*
 * Confirm button handler that sets result code 3 with an empty Intent and then finishes the
 * activity.
 */
package com.cyvirel.traffic.road;

import android.content.Intent;
import android.view.View;

class RoadChoiceImgConfirmClickListener implements View.OnClickListener {
    final RoadChoiceImgActivity activity;
    RoadChoiceImgConfirmClickListener(RoadChoiceImgActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.setResult(3, new Intent());
        activity.finish();
    }
}
