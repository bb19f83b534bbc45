/*
 * Onboarding screen that inflates its layout and checks that five required child views exist. Only
 * when all five are present does it show the layout and hook two of them to StartClickListener,
 * with modes 0 and 1. Otherwise it throws and names the first view that was missing.
 */
package melnotro.messagesincognito.hideseen.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ViewUtils;

import appbase.BaseActivity;

import com.google.android.material.button.MaterialButton;

import onboarding.StartClickListener;

public final class StartingActivity extends BaseActivity {
  public static final int INITIAL_VALUE = 0x0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View binding = getLayoutInflater().inflate(2131492893, null, false);
    // id always holds the id of the view being checked, so the exception below names the first
    // lookup that failed; each nested step sets it before its own lookup.
    int id = 2131296372;
    View continueButton = (MaterialButton) ViewUtils.findChildViewById(binding, 2131296372);
    if (continueButton != null) {
      id = 2131296519;
      if ((ImageView) ViewUtils.findChildViewById(binding, 2131296519) != null) {
        id = 2131296793;
        if ((TextView) ViewUtils.findChildViewById(binding, 2131296793) != null) {
          id = 2131296794;
          if ((TextView) ViewUtils.findChildViewById(binding, 2131296794) != null) {
            id = 2131296828;
            View permissionsText = (TextView) ViewUtils.findChildViewById(binding, 2131296828);
            if (permissionsText != null) {
              // Content is set only after every check passes, so a layout with a missing view is
              // never shown.
              this.setContentView((ConstraintLayout) binding);
              permissionsText.setOnClickListener(new StartClickListener(this, 0));
              continueButton.setOnClickListener(new StartClickListener(this, 1));
              return;
            }
          }
        }
      }
    }
    // Reached when any lookup returns null; e.g. if the first two views exist but the third does
    // not, id still holds that third lookup's value.
    String missingId = binding.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
