package reactive;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

// Finds the app's NavController from a fragment or a view inside the nav host.
public final class NavHelper {

    public static NavController fromFragment(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static NavController fromView(View view) {
        return Navigation.findNavController(view);
    }
}
