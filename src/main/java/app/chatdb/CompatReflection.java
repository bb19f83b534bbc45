package app.chatdb;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class CompatReflection {
  /**
   * {@code true} if the code is running on SDK_INT >= 27, otherwise
   * {@code false}.
   */
  public static final boolean isAtLeastApi27 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;

  public static boolean resolved;

  public static Method cachedMethod;
}
