/*
 * Collects the details for a survey (the waiter, a verification code, the table, the invoice
 * number and the amount), checks them, and stores them in a SendSurveyRequest held by AppState
 * before opening LanguageActivity. The waiter and the table are picked in SearchActivity, and the
 * invoice number can be scanned in ScanActivity. Each of these returns through onActivityResult
 * under its own request code and fills waiterModel, tablesModel or the invoice field. On API 23
 * and later, scanning first passes through an EasyPermissions camera permission flow. A
 * BarcodeDetector is built in onCreate and released in onDestroy.
 */
package com.dormetro.aliment.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.dormetro.aliment.R;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.model.SearchModel;
import com.dormetro.aliment.model.TablesModel;
import com.dormetro.aliment.model.WaiterModel;
import com.dormetro.aliment.web.request.SendSurveyRequest;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SurveyFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    public static final String TAG = "SurveyFragment";


    /**
     * Id to identify the camera permission request.
     */
    public static final int RC_CAMERA = 999;

    /**
     * Gets new instance.
     *
     * @return the new instance
     */
    public static SurveyFragment newInstance() {
        // The arguments bundle is empty, because the fragment reads no arguments.
        Bundle args = new Bundle();
        SurveyFragment fragment = new SurveyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //permission for using the camera
    private int askPremissionCount =0;
    /**
     * The permission set that methodRequiresCameraPermission both checks and requests.
     */
    String[] perms = {Manifest.permission.CAMERA };
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_table)
    EditText et_table;
    @BindView(R.id.et_invoice)
    EditText et_invoice;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.tv_proceed)
    TextView tv_proceed;

    @BindView(R.id.tv_pick_name)
    TextView tv_pick_name;
    @BindView(R.id.tv_pick_table)
    TextView tv_pick_table;

    @BindView(R.id.barcodeImageId)
    ImageView barcodeImageId;
    /**
     * Stays null until a name is picked, and isValid rejects a survey while it or tablesModel is
     * still null.
     */
    private WaiterModel waiterModel;
    private TablesModel tablesModel;
    /**
     * The three request codes tell onActivityResult which screen produced a result.
     */
    private static final int REQUEST_NAME = 104;
    private static final int REQUEST_TABLE = 103;
    private static final int REQUEST_BARCODE = 105;
    private BarcodeDetector detector;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detector =
                new BarcodeDetector.Builder(getContext())
                        .setBarcodeFormats(0)
                        .build();

        // When the detector is not operational, only a toast is shown, and the detector is still
        // kept so onDestroy can release it.
        if (!detector.isOperational()) {
            Toast.makeText(getContext(), "Could not set up the detector!", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void onDestroy() {
        // Safe to call without a null check, because onCreate always assigns detector before
        // onDestroy can run.
        detector.release();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey, container, false);
        setUnBinder(ButterKnife.bind(this, view));
        return view;
    }

    @Override
    protected void setUp(View view) {
        getBaseActivity().setupUI(view.findViewById(R.id.main_parent));
    }

    @OnClick(R.id.tv_proceed)
    void onClickProceed() {
        // The keyboard is hidden before validation, so an error message and any refocused field
        // are not covered by it.
        hideKeyboard();
        proceed();
    }

    /**
     * method to scan barcode
     */
    private void openScanActivity() {
        Intent intent = new Intent(getContext(), ScanActivity.class);
        // ScanActivity's result comes back under REQUEST_BARCODE, carrying the scanned text in the
        // "barcode" extra.
        startActivityForResult(intent, REQUEST_BARCODE);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    /**
     * method to show permission Alert Dialog
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder;
        // On Lollipop and later, the dialog uses the Material alert theme, and older versions use
        // the default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        builder.setTitle("Require Permission")
                .setMessage("please give camera permission from app setting to read barcode.")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, because a permanently
                        // denied permission can only be granted there.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Requests the camera permission, or opens the scanner if it is already granted.
     **/
    @AfterPermissionGranted(RC_CAMERA)
    private void methodRequiresCameraPermission() {
        // The count is raised before the check, so the first call leaves it at 1, even though the
        // request has only just been sent.
        askPremissionCount = askPremissionCount + 1;
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "please give permission for camera",
                    RC_CAMERA, perms);
        } else {
            openScanActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Request again only if the permission has not been asked for yet
        if (askPremissionCount < 1) {
            methodRequiresCameraPermission();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Some permissions have been granted. The scanner is opened by methodRequiresCameraPermission,
        // which EasyPermissions runs once every permission is granted.
    }

    @OnClick(R.id.barcodeImageId)
    void onBarCodeImageClick() {
        // Above LOLLIPOP_MR1, the camera permission is granted at runtime, while on older versions
        // it is granted at install, so the scanner opens directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Once the permission is permanently denied, requesting it again would not show the
            // system dialog, so the user is pointed to the settings screen instead.
            if (EasyPermissions.permissionPermanentlyDenied(this, Manifest.permission.CAMERA)) {
                showAlertDialog();
            } else {
                methodRequiresCameraPermission();
            }
        } else {
            openScanActivity();
        }
    }

    @OnEditorAction(R.id.et_amount)
    boolean onTappingNext(TextView editText, int actionId, KeyEvent keyEvent) {
        // Only the Done action submits the form, and returning false for any other action leaves
        // it to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onClickProceed();
            return true;
        }
        return false;
    }

    @OnClick(R.id.tv_pick_name)
    void onClickPickName(View view) {
        hideKeyboard();
        Intent intent = SearchActivity.getStartIntent(getContext());
        // The "key_list" extra selects which list SearchActivity shows, and the choice comes back
        // under REQUEST_NAME in the "search" extra.
        intent.putExtra("key_list", "waiter_name");
        startActivityForResult(intent, REQUEST_NAME);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    @OnClick(R.id.tv_pick_table)
    void onClickPickTable(View view) {
        hideKeyboard();
        Intent intent = SearchActivity.getStartIntent(getContext());
        // Uses the same search screen with the table list, and the choice comes back under
        // REQUEST_TABLE.
        intent.putExtra("key_list", "table_no");
        startActivityForResult(intent, REQUEST_TABLE);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
    }

    private void proceed() {
        // isValid has already shown an error for the first failed check, so nothing more is done
        // here.
        if (!isValid()) return;

        // Reuses the request already held by AppState when there is one, so only the five fields
        // set below are overwritten and any other fields it holds are kept.
        SendSurveyRequest surveyRequest = AppState.getInstance().getmSendSurveyRequest();
        if (surveyRequest == null) {
            surveyRequest = new SendSurveyRequest();
        }
        surveyRequest.setWaiterId(String.valueOf(waiterModel.getWaiterId()));
        surveyRequest.setWaiterCode(waiterModel.getWaiterCode());
        // The table number sent is the table's name, not its id.
        surveyRequest.setTableNumber(String.valueOf(tablesModel.getTablesName()));
        surveyRequest.setInvoiceNumber(et_invoice.getText().toString().trim());
        surveyRequest.setInvoiceAmount(et_amount.getText().toString().trim());
        AppState.getInstance().setmSendSurveyRequest(surveyRequest);

        // The next screen is opened only after the filled request has been stored in AppState.
        startActivity(LanguageActivity.getStartIntent(getContext()));
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Checks run in a fixed order, and the first failure shows its error, focuses the field where
     * there is one, and returns false. The code is compared with the waiter's code only after
     * every field is known to be filled, so an empty code reports "verify code" and not
     * "mismatch".
     */
    private boolean isValid() {
        if (waiterModel == null) {
            onError(getString(R.string.error_empty_waiter));
            return false;
        }

        if (et_code.getText().toString().trim().isEmpty()) {
            onError(getString(R.string.error_verify_code));
            et_code.requestFocus();
            return false;
        }

        if (tablesModel == null) {
            onError(getString(R.string.error_empty_table));
            return false;
        }

        if (et_invoice.getText().toString().trim().isEmpty()) {
            onError(getString(R.string.error_empty_invoice));
            et_invoice.requestFocus();
            return false;
        }

        if (et_amount.getText().toString().trim().isEmpty()) {
            onError(getString(R.string.error_empty_amount));
            et_amount.requestFocus();
            return false;
        }

        // The comparison uses trimmed text and is case-sensitive, so for a waiter code "A1", the
        // input " A1 " passes but "a1" fails.
        if (!et_code.getText().toString().trim().equals(waiterModel.getWaiterCode())) {
            onError(getString(R.string.error_mismatch_code));
            et_code.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which keeps any earlier selection.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_NAME && data != null) {
                SearchModel searchModel = data.getParcelableExtra("search");
                // Each pick builds a new model that replaces the previous one, and it copies the
                // waiter's code, which isValid later compares with et_code.
                waiterModel = new WaiterModel();
                waiterModel.setWaiterId(searchModel.getId());
                waiterModel.setWaiterName(searchModel.getName());
                waiterModel.setWaiterCode(searchModel.getCode());
                et_name.setText(waiterModel.getWaiterName());
            } else if (requestCode == REQUEST_TABLE && data != null) {
                SearchModel searchModel = data.getParcelableExtra("search");
                tablesModel = new TablesModel();
                tablesModel.setTableId(searchModel.getId());
                tablesModel.setTablesName(searchModel.getName());
                et_table.setText(tablesModel.getTablesName());
            } else if (requestCode == REQUEST_BARCODE && data != null) {
                String barcode = data.getStringExtra("barcode");
                // The scanned text overwrites whatever is in the invoice field.
                et_invoice.setText(barcode);
            }
        }
    }
}
