/*
 * Entry screen that sets its layout and, when the private "preferences" file has no KEY_SHOWN
 * entry, also starts StartingActivity on top of itself.
 */
package melnotro.messagesincognito.hideseen.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import appbase.BaseActivity;

public class MainActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492892);
        SharedPreferences firstStart = getSharedPreferences("preferences", MODE_PRIVATE);
        // Only whether the key exists matters, not its value, and nothing here writes it.
        if (!firstStart.contains("KEY_SHOWN")) {
            Intent intent = new Intent(this, StartingActivity.class);
            startActivity(intent);
        }
    }
}
