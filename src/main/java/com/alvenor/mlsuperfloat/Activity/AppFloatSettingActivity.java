/*
 * Lets the user tune the floating ball through the activity_float_setting layout. Two seek bars
 * set its stored size and alpha, and two groups of radio buttons pick a ball type and a result
 * type, all saved through DataUtil. onCreate binds the views in initView before init loads stored
 * values into them, and onResume re-checks the radio buttons from storage each time the screen
 * comes back. Every change is written first and then MyApp's showFloatView is called, so the
 * floating view picks up the new setting.
 */
package com.alvenor.mlsuperfloat.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.alvenor.mlsuperfloat.AD.MyApp;
import com.alvenor.mlsuperfloat.R;
import com.alvenor.mlsuperfloat.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class AppFloatSettingActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private RadioButton mIdBtToast;
    private RadioButton mIdBtShare;
    private RadioButton mIdBtEdit;
    private RadioButton mIdBtMove;
    private RadioButton mIdBtStop;
    private RadioButton mIdBtSlide;
    private SeekBar mIdBallSeekbarAlpha;
    private SeekBar mIdBallSeekbarWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_setting);
        // initView must run before init, because init uses the title bar and seek bar fields that
        // initView fills; in the reverse order init would dereference null fields.
        initView();
        init();
    }

    private void init() {

        // Only the back item acts, closing this screen; menu and title clicks are ignored.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }
        });
        int size = DataUtil.getSize(this);
        // The bar works in steps of ten, so a stored size of 150 shows as progress 15. Integer
        // division drops the remainder, so a stored 155 also shows as 15. The progress is set
        // before the listener below is attached, so this first set does not write back to storage.
        mIdBallSeekbarWidth.setProgress(size/10);
        mIdBallSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every progress change, whether from the user or not, since fromUser is
                // not checked; progress 15 stores 150, then the floating view is redrawn with it.
                DataUtil.setSize(AppFloatSettingActivity.this,progress*10);
                MyApp.getInstance().showFloatView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        int alpha = DataUtil.getAlpha(this);
        // Uses the same tenfold scale as the size bar: stored alpha 80 shows as progress 8, and
        // dragging to 8 stores 80.
        mIdBallSeekbarAlpha.setProgress(alpha/10);
        mIdBallSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataUtil.setAlpha(AppFloatSettingActivity.this,progress*10);
                MyApp.getInstance().showFloatView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume so the checked buttons match storage after returning. Values
        // 0, 1 and 2 map to move, stop and slide, and any other value leaves the buttons as they
        // were.
        int ballType = DataUtil.getBallType(MyApp.getContext());
        switch (ballType) {
            case 0:
                mIdBtMove.setChecked(true);
                break;
            case 1:
                mIdBtStop.setChecked(true);
                break;
            case 2:
                mIdBtSlide.setChecked(true);
                break;
        }

        // Result types 0, 1 and 2 map to toast, share and edit; any other value checks nothing
        // here.
        int resultType = DataUtil.getResultType(MyApp.getContext());
        switch (resultType) {
            case 0:
                mIdBtToast.setChecked(true);
                break;
            case 1:
                mIdBtShare.setChecked(true);
                break;
            case 2:
                mIdBtEdit.setChecked(true);
                break;
        }
    }

    /**
     * android控件ID初始化
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdBtToast = findViewById(R.id.id_bt_toast);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdBtEdit = findViewById(R.id.id_bt_edit);
        mIdBtMove = findViewById(R.id.id_bt_move);
        mIdBtStop = findViewById(R.id.id_bt_stop);
        mIdBtSlide = findViewById(R.id.id_bt_slide);
        mIdBallSeekbarAlpha = findViewById(R.id.id_ball_seekbar_alpha);
        mIdBallSeekbarWidth = findViewById(R.id.id_ball_seekbar_width);

        // 给Android控件注册监听
        mIdBtToast.setOnClickListener(this);
        mIdBtShare.setOnClickListener(this);
        mIdBtEdit.setOnClickListener(this);
        mIdBtMove.setOnClickListener(this);
        mIdBtStop.setOnClickListener(this);
        mIdBtSlide.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Each button stores a fixed code, the same code onResume maps back to that button.
        switch (v.getId()) {
            case R.id.id_bt_toast:
                DataUtil.setResultType(MyApp.getContext(), 0);
                break;
            case R.id.id_bt_share:
                DataUtil.setResultType(MyApp.getContext(), 1);
                break;
            case R.id.id_bt_edit:
                DataUtil.setResultType(MyApp.getContext(), 2);
                break;
            case R.id.id_bt_move:
                DataUtil.setBallType(MyApp.getContext(), 0);
                break;
            case R.id.id_bt_stop:
                DataUtil.setBallType(MyApp.getContext(), 1);
                break;
            case R.id.id_bt_slide:
                DataUtil.setBallType(MyApp.getContext(), 2);
                break;
        }
        // Runs after the switch for every click on the six registered buttons, so the floating
        // view reflects the value just written.
        MyApp.getInstance().showFloatView();
    }
}
