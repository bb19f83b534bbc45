package inappreview;

import Z.r_2;

public abstract class VerificationUtils {

    public static final r_2 logger = new r_2("PhoneskyVerificationUtils", 1);
}
