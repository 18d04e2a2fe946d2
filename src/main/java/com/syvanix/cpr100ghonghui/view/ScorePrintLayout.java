/*
 * Fills a printable CPR score summary from a ModelController and a CPRDataController. The
 * constructors inflate layout_score_print into this LinearLayout, and init caches every child
 * view, so setData can only run after construction. setData writes the run time, student, mode,
 * score and pass result into the header. It hands the same real-time list to both live charts,
 * writes the counters and averages, and turns eight percentages into the radar-style layout.
 * setRanderLayoutData lets a caller set those eight values directly.
 */
package com.syvanix.cpr100ghonghui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanix.cpr100ghonghui.R;
import com.syvanix.cpr100ghonghui.cpr.CPRDataController;
import com.syvanix.cpr100ghonghui.data.Repository;
import com.syvanix.cpr100ghonghui.data.StudentData;
import com.syvanix.cpr100ghonghui.mainModel.ModelController;
import com.syvanix.cpr100ghonghui.view.cpr.CprScoreTable;
import com.syvanix.cpr100ghonghui.view.cpr.ScoreRealTimeInflateLayout;
import com.syvanix.cpr100ghonghui.view.cpr.ScoreRealTimePressLayout;

public class ScorePrintLayout extends LinearLayout {
    private Context context;
    private LayoutInflater mInflater;
    private View view;


    /**
     * Row that holds the student name and code; setData hides it when no student is given.
     */
    private LinearLayout scoreTopStudentLaytout;

    private TextView scoreTopStudentName;
    private TextView scoreTopStudentCode;
    private TextView scoreTopMode;
    private TextView scoreTopScore;
    private TextView scoreTopResult;

    private TextView scoreTopTimeText;

    private ScoreRealTimePressLayout scorePressRealtime;
    private ScoreRealTimeInflateLayout scoreInflateRealtime;

    private CprScoreInflateLayout scoreInflateLayout;

    private TextView scoreInflateCountText;
    private TextView scoreCircleCountText;
    private TextView scoreTotalPressCountText;
    private TextView scoreAveragePressDepthText;
    private TextView scoreAveragePressSpeedText;

    private CprScorePressLayout scorePressLayout;

    private TextView socrePressTimeText;
    private TextView socreInterrTimeText;

    private CprScoreRanderLayout randerLayout;

    private CprScoreTable scoreCprScoreTable;


    public ScorePrintLayout(Context context) {
        this(context, null);
    }

    public ScorePrintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScorePrintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        mInflater = LayoutInflater.from(context);
        // With attachToRoot true, the inflated children are added to this layout and the returned
        // view is this layout itself, so the lookups in init search this view's own children.
        view = mInflater.inflate(R.layout.layout_score_print, this, true);

        // init must run after the inflate above, or every findViewById would return null.
        init();
    }

    private void init() {
        scoreTopStudentLaytout = view.findViewById(R.id.score_print_top_student_laytout);
        scoreTopStudentName = view.findViewById(R.id.score_print_top_student_name);
        scoreTopStudentCode = view.findViewById(R.id.score_print_top_student_code);
        scoreTopMode = view.findViewById(R.id.score_print_top_mode);
        scoreTopScore = view.findViewById(R.id.score_print_top_score);
        scoreTopResult = view.findViewById(R.id.score_print_top_result);

        scoreTopTimeText = view.findViewById(R.id.score_print_top_time_text);

        scorePressRealtime = view.findViewById(R.id.score_print_press_realtime);
        scoreInflateRealtime = view.findViewById(R.id.score_print_inflate_realtime);

        scoreInflateLayout = view.findViewById(R.id.score_print_inflate_layout);

        scoreInflateCountText = view.findViewById(R.id.score_print_inflate_count_text);
        scoreCircleCountText = view.findViewById(R.id.score_print_circle_count_text);
        scoreTotalPressCountText = view.findViewById(R.id.score_print_total_press_count_text);
        scoreAveragePressDepthText = view.findViewById(R.id.score_print_average_press_depth_text);
        scoreAveragePressSpeedText = view.findViewById(R.id.score_print_average_press_speed_text);

        scorePressLayout = view.findViewById(R.id.score_print_press_layout);

        socrePressTimeText = view.findViewById(R.id.socre_print_press_time_text);
        socreInterrTimeText = view.findViewById(R.id.socre_print_interr_time_text);

        randerLayout = view.findViewById(R.id.score_print_rander_layout);

        scoreCprScoreTable = view.findViewById(R.id.score_print_cpr_score_table);

    }

    /**
     * modelController and cprDataController must be non-null. A null studentData only hides the
     * student row. Both time figures come from the timer of modelController's own slot.
     */
    public void setData(ModelController modelController, CPRDataController cprDataController, StudentData studentData) {

        // The run time is shown as text with an S suffix, e.g. 95 gives "95S".
        scoreTopTimeText.setText(modelController.getCurRunTime() + "S");

        if (studentData != null) {
            scoreTopStudentLaytout.setVisibility(View.VISIBLE);
            scoreTopStudentName.setText(studentData.getName());
            scoreTopStudentCode.setText(studentData.getCode());
        } else {
            scoreTopStudentLaytout.setVisibility(View.GONE);
        }

        // Appends 模式 ("mode") to the current mode name held by the Repository singleton.
        scoreTopMode.setText(Repository.INSTANCE.getModeText() + "模式");
        scoreTopScore.setText("成绩：" + cprDataController.calcRankScore());

        // The pass or fail label (合格 pass, 不合格 fail) comes from modelController alone, not from
        // the score shown above it.
        if (modelController.isSuccess()) {
            scoreTopResult.setText("合格");
        } else {
            scoreTopResult.setText("不合格");
        }

        // Both live charts get the same real-time list, and each sizes itself from it.
        scorePressRealtime.setDataListWithSize(cprDataController.getRealTimeDataList());
        scoreInflateRealtime.setDataListWithSize(cprDataController.getRealTimeDataList());

        // The totals are read once and reused for the count texts and for the two capped
        // percentages below.
        int presstotal = cprDataController.getCounter().getPressTotal();
        int inflatetotal = cprDataController.getCounter().getInflateTotal();

        scoreInflateLayout.setInflateValue(cprDataController.getInflateAverageVolInt());

        scoreInflateCountText.setText(inflatetotal + "");
        scoreCircleCountText.setText(cprDataController.getCounter().getCircleCount() + "");
        scoreTotalPressCountText.setText(presstotal + "");
        scoreAveragePressDepthText.setText(cprDataController.getPressAverageMag() + "");
        scoreAveragePressSpeedText.setText(cprDataController.getPressAverageSpeed() + "");

        // The press gauge takes the integer average depth, while the text above shows
        // getPressAverageMag as it is returned.
        scorePressLayout.setData(cprDataController.getPressAverageMagInt());


        int pressTimeTotal = modelController.getCprController().getTimer().getCPROperatingTime();
        int interrTimeTotal = modelController.getCprController().getTimer().getcurInterrTotal();

        // A zero operating time shows "0:0". Otherwise the text is effective press time over total
        // time, e.g. 120 total with 20 interrupted gives "100:120".
        if (pressTimeTotal == 0) {
            socrePressTimeText.setText("0:0");
        } else {
            socrePressTimeText.setText((pressTimeTotal - interrTimeTotal) + ":" + pressTimeTotal);
        }

        socreInterrTimeText.setText(interrTimeTotal + "");

        // These six percentages come straight from the data controller; the last two are derived
        // from counts here.
        int magPercent = cprDataController.getPressMagCorrect();
        int backPercent = cprDataController.getReleaseRightPercent();
        int postionPercent = cprDataController.getPressPosRightPercent();
        int volPercent = cprDataController.getInflateCorrectPercent();

        int cpsPercent = cprDataController.getPressDepthRightPercent();
        int pprPercent = cprDataController.getPressFrequencyCorrectPec();

        // The press count is measured against 150 and capped at 100, with integer division: 90
        // presses give 60, 200 give 133 and then 100, and 1 press gives 0.
        int ppPercent = (presstotal * 100 / 150) > 100 ? 100 : presstotal * 100 / 150;
        // The inflation count is measured against 10 and capped the same way: 7 gives 70, and 12
        // gives 120 and then 100.
        int ipPercent = (inflatetotal * 100 / 10) > 100 ? 100 : inflatetotal * 100 / 10;

        // The argument order here must match the order of setRanderLayoutData.
        randerLayout.setData(magPercent, backPercent, postionPercent, volPercent, cpsPercent, pprPercent, ppPercent, ipPercent);

        // The score table reads what it needs from the controller itself.
        scoreCprScoreTable.updateData(cprDataController);


    }


    /**
     * Passes the eight values to the layout without deriving anything, replacing what setData
     * wrote, so callers must use the same argument order as setData.
     */
    public void setRanderLayoutData(int magPercent, int backPercent, int postionPercent, int volPercent, int cpsPercent, int pprPercent, int ppPercent, int ipPercent) {
        randerLayout.setData(magPercent, backPercent, postionPercent, volPercent, cpsPercent, pprPercent, ppPercent, ipPercent);
    }

}
