package appbase;

import androidx.appcompat.app.AppCompatActivity;

// The activities' base: AppCompat's activity.
public class BaseActivity extends AppCompatActivity {
}
