/*
 * A settings screen for the floating ball, kept in DataUtil and applied by
 * MyApp.getInstance().showFloatView() after each edit. Views are found first, and then listeners
 * are attached. The size and alpha bars move in steps of ten stored units. On each resume, the
 * type buttons are checked again from storage, and their clicks save a new ball type or result
 * type.
 */
package com.alvenor.mlsuperfloat.Deving;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.alvenor.mlsuperfloat.AD.MyApp;
import com.alvenor.mlsuperfloat.Activity.BaseActivity;
import com.alvenor.mlsuperfloat.R;
import com.alvenor.mlsuperfloat.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class SetFloat005 extends BaseActivity implements View.OnClickListener {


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

        // init reads the views, so they must be looked up first; in the other order, init would
        // call methods on null fields.
        initView();
        init();
    }

    private void init() {
        // The back item closes the screen, and menu and title taps do nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                SetFloat005.this.finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        // Progress is the stored size divided by ten and rounded down, so a stored 240 becomes 24.
        int size = DataUtil.getSize(SetFloat005.this);
        mIdBallSeekbarWidth.setProgress(size / 10);
        // The bar is set before this listener exists, so the first setProgress causes no write and
        // no redraw.
        mIdBallSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Saving multiplies by ten, so progress 25 becomes a stored 250, and the float is
                // redrawn at once.
                DataUtil.setSize(SetFloat005.this, i * 10);
                MyApp.getInstance().showFloatView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The same division applies to alpha: a stored 70 puts the bar at 7.
        int alpha = DataUtil.getAlpha(SetFloat005.this);
        mIdBallSeekbarAlpha.setProgress(alpha / 10);
        mIdBallSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                DataUtil.setAlpha(SetFloat005.this, i * 10);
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
        int ballType = DataUtil.getBallType(MyApp.getContext());
        // The stored ball type picks the button to check; a code outside 0 to 2 matches no case
        // and checks none.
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
        int ResultYpe = DataUtil.getResultType(MyApp.getContext());
        // Codes 0, 1 and 2 check toast, share and edit; onClick stores the same codes.
        switch (ResultYpe) {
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


    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdBtToast = (RadioButton) findViewById(R.id.id_bt_toast);
        mIdBtShare = (RadioButton) findViewById(R.id.id_bt_share);
        mIdBtEdit = (RadioButton) findViewById(R.id.id_bt_edit);
        mIdBtMove = (RadioButton) findViewById(R.id.id_bt_move);
        mIdBtStop = (RadioButton) findViewById(R.id.id_bt_stop);
        mIdBtSlide = (RadioButton) findViewById(R.id.id_bt_slide);
        mIdBallSeekbarAlpha = (SeekBar) findViewById(R.id.id_ball_seekbar_alpha);
        mIdBallSeekbarWidth = (SeekBar) findViewById(R.id.id_ball_seekbar_width);



        // These six buttons report clicks to onClick; checking one from code does not count as a
        // click.
        mIdBtToast.setOnClickListener(this);
        mIdBtShare.setOnClickListener(this);
        mIdBtEdit.setOnClickListener(this);
        mIdBtMove.setOnClickListener(this);
        mIdBtStop.setOnClickListener(this);
        mIdBtSlide.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each button id maps to one stored code: toast, share and edit give result types 0, 1 and
        // 2, and move, stop and slide give ball types 0, 1 and 2.
        switch (view.getId()) {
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
          // The redraw runs after the switch whatever branch ran, so an unmatched id still
          // refreshes the float.
          MyApp.getInstance().showFloatView();
    }
}
