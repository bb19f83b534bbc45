/*
 * Wires the settings screen: the toolbar's navigation click and three text rows each get a
 * listener. The rows share one SettingsClickListener type bound to this fragment, told apart only
 * by codes 0, 1 and 2, so reordering the codes changes which action each row triggers.
 */
package melnotro.messagesincognito.hideseen.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import melnotro.messagesincognito.hideseen.R;

import app.ui.LayoutFragment;
import app.ui.NavigationClickListener;
import app.ui.SettingsClickListener;

public class SettingsFragment extends LayoutFragment {

    @Override
    public final int getLayoutId() {
        return R.layout.settings_fragment_layout;
    }

    @Override
    public final void bindViews(View view) {
        Toolbar toolbar = view.findViewById(R.id.settings_toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(view, 5));
        TextView manageAppsText = view.findViewById(R.id.change_messengers_text_view);
        TextView disableText = view.findViewById(R.id.save_mode_text_view);
        TextView useText = view.findViewById(R.id.use_text_view);
        manageAppsText.setOnClickListener(new SettingsClickListener(this, 0));
        disableText.setOnClickListener(new SettingsClickListener(this, 1));
        useText.setOnClickListener(new SettingsClickListener(this, 2));
    }
}
