package com.dormetro.aliment.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Patterns;

import com.dormetro.aliment.R;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.callbacks.DialogCallback;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the screens: request field encoding and signing, locale, validation, camera
 * file and a yes/no dialog.
 */
public final class CommonUtils {

    /**
     * Country calling codes by ISO 3166 country code, as "ISO" + digits, space separated.
     */
    private static final String CALLING_CODES =
            "AD376 AE971 AF93 AG1 AI1 AL355 AM374 AO244 AQ672 AR54 AS1 AT43 AU61 AW297 AX358 AZ994 "
            + "BA387 BB1 BD880 BE32 BF226 BG359 BH973 BI257 BJ229 BL590 BM1 BN673 BO591 BQ599 BR55 "
            + "BS1 BT975 BW267 BY375 BZ501 CA1 CC61 CD243 CF236 CG242 CH41 CI225 CK682 CL56 CM237 "
            + "CN86 CO57 CR506 CU53 CV238 CW599 CX61 CY357 CZ420 DE49 DJ253 DK45 DM1 DO1 DZ213 "
            + "EC593 EE372 EG20 EH212 ER291 ES34 ET251 FI358 FJ679 FK500 FM691 FO298 FR33 GA241 "
            + "GB44 GD1 GE995 GF594 GG44 GH233 GI350 GL299 GM220 GN224 GP590 GQ240 GR30 GT502 GU1 "
            + "GW245 GY592 HK852 HN504 HR385 HT509 HU36 ID62 IE353 IL972 IM44 IN91 IO246 IQ964 "
            + "IR98 IS354 IT39 JE44 JM1 JO962 JP81 KE254 KG996 KH855 KI686 KM269 KN1 KP850 KR82 "
            + "KW965 KY1 KZ7 LA856 LB961 LC1 LI423 LK94 LR231 LS266 LT370 LU352 LV371 LY218 MA212 "
            + "MC377 MD373 ME382 MF590 MG261 MH692 MK389 ML223 MM95 MN976 MO853 MP1 MQ596 MR222 "
            + "MS1 MT356 MU230 MV960 MW265 MX52 MY60 MZ258 NA264 NC687 NE227 NF672 NG234 NI505 "
            + "NL31 NO47 NP977 NR674 NU683 NZ64 OM968 PA507 PE51 PF689 PG675 PH63 PK92 PL48 PM508 "
            + "PN64 PR1 PS970 PT351 PW680 PY595 QA974 RE262 RO40 RS381 RU7 RW250 SA966 SB677 "
            + "SC248 SD249 SE46 SG65 SH290 SI386 SJ47 SK421 SL232 SM378 SN221 SO252 SR597 SS211 "
            + "ST239 SV503 SX1 SY963 SZ268 TC1 TD235 TG228 TH66 TJ992 TK690 TL670 TM993 TN216 "
            + "TO676 TR90 TT1 TV688 TW886 TZ255 UA380 UG256 US1 UY598 UZ998 VA39 VC1 VE58 VG1 VI1 "
            + "VN84 VU678 WF681 WS685 XK383 YE967 YT262 ZA27 ZM260 ZW263";

    private CommonUtils() {
    }

    /**
     * Encodes one request field for the back end: Base64 of the value's UTF-8 bytes, without line
     * breaks.
     */
    public static String getBase64Field(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Request signature sent as "hashCode": SHA-256 of the plain (not Base64) values joined in
     * the order given with no separator, UTF-8, as 64 lower-case hex digits. The back end
     * recomputes it the same way from the decoded fields, so callers must pass the values in the
     * order that endpoint expects.
     */
    public static String getHashCode(String... values) {
        StringBuilder joined = new StringBuilder();
        for (String value : values) {
            joined.append(value);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide SHA-256.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's versionName from its manifest, or "" when the package cannot be read.
     */
    public static String getVersionName() {
        AlimentApp app = AlimentApp.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Switches the default locale and the resources of the given context and of the application
     * to the given language code ("en", "ar"), so strings loaded afterwards are in that language.
     */
    public static void forceLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        updateLocale(context.getResources(), locale);
        updateLocale(context.getApplicationContext().getResources(), locale);
    }

    private static void updateLocale(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * True when the text has the form of an e-mail address.
     */
    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Dial code such as "+971" for the SIM's country, else the network's, else the default
     * locale's; "" when the country is not known.
     */
    public static String getCountryCodeISD(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm.getSimCountryIso();
        if (iso == null || iso.isEmpty()) {
            iso = tm.getNetworkCountryIso();
        }
        if (iso == null || iso.isEmpty()) {
            iso = Locale.getDefault().getCountry();
        }
        iso = iso.toUpperCase(Locale.US);
        for (String entry : CALLING_CODES.split(" ")) {
            if (entry.substring(0, 2).equals(iso)) {
                return "+" + entry.substring(2);
            }
        }
        return "";
    }

    /**
     * A new, not yet existing file Uri for a camera photo, IMG_yyyyMMdd_HHmmss.jpg in the
     * app-named folder of the shared Pictures directory. It is a file:// Uri, which AlimentApp's
     * relaxed VM policy lets the camera app receive.
     */
    public static Uri getOutputMediaFileUri() {
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                AlimentApp.getInstance().getString(R.string.app_name));
        mediaStorageDir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return Uri.fromFile(new File(mediaStorageDir, "IMG_" + timeStamp + ".jpg"));
    }

    /**
     * Shows a yes/no dialog. The context must be an Activity that implements DialogCallback; the
     * answer goes to its onPositiveResponse or onNegativeResponse with dialogType, so one screen
     * can tell its dialogs apart.
     */
    public static void showConfirmationDialog(Context context, final int dialogType, String message,
                                              String positiveText, String negativeText) {
        final DialogCallback callback = (DialogCallback) context;
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> callback.onPositiveResponse(dialogType))
                .setNegativeButton(negativeText, (dialog, which) -> callback.onNegativeResponse(dialogType))
                .show();
    }
}
