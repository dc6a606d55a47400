/*
 * Shows a short thank-you or task-completed message chosen by the "task" extra, then returns to
 * MainActivity on a timer. The timer runs on a handler owned by the activity, and onDestroy drops
 * any callback still pending.
 */
package com.dormetro.aliment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.aliment.R;

public class ThanksActivity extends BaseActivity {

    public static final String TAG = ThanksActivity.class.getSimpleName();
    @BindView(R.id.tv_message)
    TextView tv_message;

    private String task = "";
    /**
     * Each screen has its own handler, so onDestroy cancels only the callbacks this screen posted.
     */
    private final Handler handler = new Handler();
    public static Intent getStartIntent(Context context) {
        return new Intent(context, ThanksActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_thanks);
        setupUI(findViewById(R.id.main_parent));
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        Intent intent = getIntent();
        if(intent!=null){
            // Any value other than "survey" or "task_mgt" leaves the layout's own text, and so
            // does a missing extra, which reads as null.
            task = intent.getStringExtra("task");
            if("survey".equals(task)){
                tv_message.setText(getString(R.string.thank_you));
            }else if("task_mgt".equals(task)){
                tv_message.setText(getString(R.string.task_completed));
            }
        }
        // After 3000 ms, the app returns to MainActivity and passes the same "task" value on,
        // unless the screen was left or destroyed before.
        handler.postDelayed(() -> {
            Intent i = MainActivity.getStartIntent(ThanksActivity.this);
            i.putExtra("task", task);
            // CLEAR_TOP removes the screens above an existing MainActivity instead of stacking a
            // new one on top of them.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
