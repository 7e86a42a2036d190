/*
 * Shows the holder's mobile ID card and keeps a time-stamped QR code on it refreshed.
 * onViewCreated loads a saved slash-separated record, or falls back to AppInfo, and copies the
 * values into AppInfo. It then fills the views, loads the photo with Glide and starts the two
 * handler loops. Message 0 re-reads AppInfo, encodes the fields with ProcData.encodeProc and draws
 * the result as a QR bitmap; message 1 shows the current time. onDestroyView cancels both loops by
 * removing their messages and nulling the shared handler reference. showEnlargedQr shows whatever
 * QR image was last drawn.
 */
package com.seltano.mobileid.frag;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.seltano.mobileid.util.AndroidUtil;
import com.seltano.mobileid.util.AppInfo;
import com.seltano.mobileid.util.DateUtil;

import java.util.ArrayList;

import kr.ac.jbu.mobileid.R;
import kr.or.kisa.seed.ProcData;

import net.glxn.qrgen.android.QRCode;

/**
 * 학생증 티켓 발급폼
 *
 */
public class MainFragment extends Fragment {

    private static final String TAG = "MainFragment";
    private static final String TARGET = "/drawable/";
    /**
     * Gates the banner log blocks; as a compile-time true they always run.
     */
    private static final boolean LOG = true;

    // -----------------------------------------------------------------
    ProgressBar progressbar_;

    // -----------------------------------------------------------------

    TextView txt_name_, txt_uid_, txt_major_, txt_deptcode_, idcard_kind_;
    ImageView qrcode_image_, main_logo_;
    ImageView thumnail_image_;

    private String gubun_;
    private String uid_;
    private String name_;
    private String deptcode_;
    private String major;
    private String memo;
    /**
     * Delay in milliseconds between QR rebuilds, passed straight to sendEmptyMessageDelayed; it
     * comes from record index 5 or from AppInfo.
     */
    private int str_time_;
    /**
     * Both encoded into the QR and used as the gate: the loops start only when this is above zero.
     */
    private int balance_;

    private TextView aniText;
    /**
     * Clock text that message 1 rewrites once a second.
     */
    private TextView qr_count_;

    /**
     * Two self-rescheduling loops share this handler. Message 0 rebuilds the QR code and re-posts
     * itself after str_time_ ms. Message 1 updates the clock text and re-posts itself after 1000
     * ms. Both run until onDestroyView removes them; onViewCreated starts them again.
     */
    private final Handler ticker = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int what = msg.what;

            switch (what) {
                case 0:

                    if (LOG) Log.d("---","---");
                    if (LOG) Log.d("//===========//","================================================");
                    if (LOG) Log.d("","\n[" + TAG + " > handler 메소드 : 학생정보 QR 암호화 부분]");
                    if (LOG) Log.d("//===========//","================================================");
                    if (LOG) Log.d("---","---");

                    // Values are re-read from AppInfo on every tick rather than taken from the
                    // fields set in onViewCreated, so a newer refresh time or balance saved in
                    // AppInfo takes effect on the next rebuild.
                    gubun_ = AppInfo.get_gubun_save();
                    uid_ = AppInfo.get_uid_save();
                    str_time_ = AppInfo.get_refreshtime_save();
                    balance_ = AppInfo.get_balance_save();

                    Log.d(TAG, "gubun : " + gubun_ + " balance : " + balance_);

                    // Each encodeProc call stamps its own yyyyMMddHHmmss time, so the bytes logged
                    // below and the string put into the QR can differ by one second.
                    byte[] backData = ProcData.encodeProc("ssu", gubun_, uid_, Integer.toString(balance_), DateUtil.getDate("yyyyMMddHHmmss")).getBytes(); //암호화
                    String backData2 = ProcData.encodeProc("ssu",gubun_, uid_, Integer.toString(balance_), DateUtil.getDate("yyyyMMddHHmmss")); //암호화

                    // QRGen renders the encoded string as a 500 by 500 pixel bitmap, which
                    // replaces the previous image each tick.
                    Bitmap bmp = QRCode.from(backData2).withSize(500, 500).bitmap();   //<-- 이부분이 큐알코드생성이다.

                    qrcode_image_.setImageBitmap(bmp);

                    if (LOG) Log.d("---","---");
                    if (LOG) Log.w("//===========//","================================================");
                    if (LOG) Log.d("","\n[" + TAG + " > handleMessage() 메소드 : QR 정보 확인]");
                    if (LOG) Log.d("","\n[QR  원본 - " + new String(backData) + "]");
                    if (LOG) Log.d("","\n[GEN 수정 - " + backData2 + "]");
                    if (LOG) Log.w("//===========//","================================================");
                    if (LOG) Log.d("---","---");


                    // Once onDestroyView has nulled the handler, a tick already running ends here
                    // without reposting, which stops the loop.
                    if (handler != null) // QR코드를 유지하는 시간
                    {
                        // Uses the refresh time just read, e.g. 30000 gives a new code every 30
                        // seconds; a value of 0 reposts at once.
                        handler.sendEmptyMessageDelayed(0, str_time_);
                    }

                    break;
                case 1:
                    // 시간
                    qr_count_.setText(DateUtil.getDate("HH:mm:ss"));

                    if (handler != null) {
                        // The clock reschedules itself every 1000 ms independently of the QR loop,
                        // so it keeps ticking even when str_time_ is long.
                        handler.sendEmptyMessageDelayed(1, 1 * 1000);
                    }

                    break;

            }

        }
    };
    /**
     * The lifecycle code and both loops go through this reference; nulling it stops rescheduling,
     * while ticker keeps the instance so onViewCreated can restore it.
     */
    private Handler handler = ticker;

    /**
     * Stores the page position in the arguments; nothing in this class reads it back.
     */
    public static MainFragment newInstance(int position) {

        MainFragment mf = new MainFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);

        mf.setArguments(args);

        return mf;
    }

    /**
     * 메인 부분의 onViewCreated() 메소드
     * - 화면 구성요소를 연결하고 사용자 정보를 표시한다.
     */
    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = ticker; // onDestroyView of an earlier view set it to null

        if (LOG) Log.d("---","---");
        if (LOG) Log.d("//===========//","================================================");
        if (LOG) Log.d("","\n[" + TAG + " > onViewCreated() 메소드 : 액티비티 실행 실시]");
        if (LOG) Log.d("//===========//","================================================");
        if (LOG) Log.d("---","---");

        progressbar_ = view.findViewById(R.id.progress_bar); // Loading.. ProgressBar

        main_logo_ = view.findViewById(R.id.main_logo); // 상단 LOGO 설정

        txt_name_ = view.findViewById(R.id.name); // 사용자 이름 (학생 및 교직원)
        txt_uid_ = view.findViewById(R.id.uid); // 사용자 학번 (학생) or 사번 (교직원)
        txt_major_ = view.findViewById(R.id.major); // 사용자 전공 or 소속
        txt_deptcode_ = view.findViewById(R.id.deptcode); // 사용자 학과 or 직원 category

        qrcode_image_ = view.findViewById(R.id.qrcode_image); // Main qr image
        qr_count_ = view.findViewById(R.id.qr_count); // QR code time

        aniText = view.findViewById(R.id.anitext);

        thumnail_image_ = view.findViewById(R.id.thumnail_image);
        // thumnail image

        idcard_kind_ = view.findViewById(R.id.idcard_kind); // 학생?교직원?


        // Reads the saved record through AndroidUtil's decrypting getter, passing the
        // save_value_title string as both arguments.
        String getStrVaule = AndroidUtil.getStringApiVauleDec(getActivity(), getString(R.string.save_value_title), getString(R.string.save_value_title));

        // The literal text "null" is treated the same as a missing value, and both lead to the
        // AppInfo fallback.
        if (getStrVaule != null && !getStrVaule.equalsIgnoreCase("null")) {


            // Needs at least eight tokens in the order
            // gubun/uid/name/major/deptcode/refresh/balance/memo; e.g.
            // "7/S100/NAME/MAJOR/DEPT/30000/500/MEMO" gives a 30000 ms refresh and balance 500,
            // while fewer tokens or a non-numeric refresh or balance throws.
            ArrayList<String> list = AndroidUtil.stringToken(getStrVaule, "/");

            gubun_ = list.get(0);
            uid_ = list.get(1);
            name_ = list.get(2);
            major = list.get(3);
            deptcode_ = list.get(4);
            str_time_ = Integer.parseInt(list.get(5));
            balance_ = Integer.parseInt(list.get(6));
            memo = list.get(7);

            // Copied into AppInfo because handler message 0 reads only AppInfo, so the QR encodes
            // these same values.
            AppInfo.set_gubun_save(gubun_);
            AppInfo.set_uid_save(uid_);
            AppInfo.set_name_save(name_);
            AppInfo.set_deptcode_save(deptcode_);
            AppInfo.set_major_save(major);
            AppInfo.set_balance_save(balance_);
            AppInfo.set_refreshtime_save(str_time_);
            AppInfo.set_memo_save(memo);


        } else {


            // Without a saved record the screen shows whatever AppInfo last held.
            gubun_ = AppInfo.get_gubun_save();
            uid_ = AppInfo.get_uid_save();
            name_ = AppInfo.get_name_save();
            deptcode_ = AppInfo.get_deptcode_save();
            major = AppInfo.get_major_save();
            str_time_ = AppInfo.get_refreshtime_save();
            balance_ = AppInfo.get_balance_save();
            memo = AppInfo.get_memo_save();
        }

        // The is_picture preference, default true, picks the remote photo over the bundled jbu_pic
        // image.
        boolean is_picture= AndroidUtil.getBooleanApiVaule(getActivity(),"is_picture",true);

        if(is_picture){

            Log.e("","is_picture = "+is_picture);

            set_thumbnail(uid_);

        }else {
            Log.e("","@is_picture = "+is_picture);
            thumnail_image_.setImageResource(R.drawable.jbu_pic);
        }


        Log.i(TAG, "gubun_ = [" + gubun_ + "]");
        Log.i(TAG, "name_ = [" + name_ + "]");
        Log.i(TAG, "deptcode_ = [" + deptcode_ + "]");
        Log.i(TAG, "refresh_time_ = [" + str_time_ + "]");
        Log.i(TAG, "balance_ = [" + balance_ + "]");

        try {
            // gubun "7" or "9" selects the student label; any other value, including null, selects
            // the staff label.
            if (gubun_ != null && (gubun_.equalsIgnoreCase("7") || gubun_.equalsIgnoreCase("9"))) {
                idcard_kind_.setText("학생증 Mobile ID");
            } else {
                idcard_kind_.setText("직원증 Mobile ID");
            }
        } catch (NullPointerException e) {
            e.getMessage();
        }

        // The text "null" is shown as empty; these values must not be Java null, because
        // equalsIgnoreCase is called on them.
        txt_uid_.setText(uid_.equalsIgnoreCase("null") ? "" : uid_);
        txt_name_.setText(name_.equalsIgnoreCase("null") ? "" : name_);
        txt_major_.setText(major.equalsIgnoreCase("null") ? "" : major);
        txt_deptcode_.setText(deptcode_.equalsIgnoreCase("null") ? "" : deptcode_);


        setTextAnimation(); //텍스트 애니메이션 부분

        if (Integer.toString(balance_) == null) {
            balance_ = 0;
        }

        // The QR and clock loops start only if the is_authcode preference (default true) is on and
        // balance_ is positive; with balance 0 neither runs, and the QR image and clock keep their
        // layout content.
        boolean is_authCode = AndroidUtil.getBooleanApiVaule(getActivity(), "is_authcode", true);

        if (is_authCode) {
            // 잔액이 있을 때만 QR 갱신을 시작한다.
            if (balance_ > 0) {
                if (handler != null) {
                    // Posted without delay, so the first QR appears on the next looper pass and
                    // then every str_time_ ms.
                    handler.sendEmptyMessage(0); // 핸들을 0초 만큼 유지시킨다.
                    handler.sendEmptyMessage(1);
                }
            }

        }

    }


    /**
     * 프래그먼트 showEnlargedQr()
     */
    public void showEnlargedQr() {

        if (LOG) Log.d("---","---");
        if (LOG) Log.d("//===========//","================================================");
        if (LOG) Log.d("","\n[" + TAG + " > showEnlargedQr() 메소드 : 특정이미지 키우기 실시]");
        if (LOG) Log.d("//===========//","================================================");
        if (LOG) Log.d("---","---");

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        /*
         * Dialog 설정
         */
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.test);
        ImageView enlarged_qr = dialog.findViewById(R.id.thumbnail_IMAGEVIEW);

        // The dialog gets the Drawable object that is current now; later ticks put a new bitmap
        // only on qrcode_image_, so the enlarged code does not refresh while the dialog is open.
        enlarged_qr.setImageDrawable(qrcode_image_.getDrawable());


        // Clearing the window background leaves only the dialog layout's own content drawn.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();

    }


    /**
     * 프래그먼트 onCreateView()
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.e(TAG, "onCreateView");


        return inflater.inflate(R.layout.activity_main, null);
    }

    private void set_thumbnail(String uid) {

        if (LOG) Log.d("---", "---");
        if (LOG) Log.w("//===========//", "================================================");
        if (LOG) Log.d("", "\n[" + TAG + " > set_thumbnail() 메소드 : 사용자 사진 설정 실시]");
        if (LOG) Log.w("//===========//", "================================================");
        if (LOG) Log.d("---", "---");

        // If formatting fails, for example because uid is null and toUpperCase throws, the
        // exception is swallowed and the URL stays empty, so Glide shows jbu_pic.
        StringBuffer _url = new StringBuffer();

        try {
            // The profile_image resource is a format string whose single argument is the
            // upper-cased uid.
            _url.append(String.format(getActivity().getString(R.string.profile_image), uid.toUpperCase()));
        } catch (Exception e) {

        }


        Glide.with(getActivity())
                .load(_url.toString())
                .placeholder(R.drawable.jbu_pic)
                .error(R.drawable.jbu_pic)
                .into(thumnail_image_);

    }

    public void setTextAnimation() {
        // Called from onViewCreated on the main thread, so runOnUiThread runs the block
        // immediately.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                aniText.setText(memo);
                Animation ani = AnimationUtils.loadAnimation(getActivity(), 	R.anim.translate_alpha);
                // setAnimation attaches the animation without calling start; the memo text
                // animates when the view is next drawn.
                aniText.setAnimation(ani);



            }
        });
    }


    /**
     * 프래그먼트 onDestroyView()
     */
    @Override
    public void onDestroyView() {

        if (LOG) Log.d("---", "---");
        if (LOG) Log.d("//===========//", "================================================");
        if (LOG) Log.d("", "\n[" + TAG + " > onDestroyView() 메소드 : 액티비티 종료 실시]");
        if (LOG) Log.d("//===========//", "================================================");
        if (LOG) Log.d("---", "---");

        Log.e(TAG, "onDestroyView");
        // Removing both message codes drops the pending reposts, and nulling the reference stops a
        // tick already running from queueing another.
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler = null;
        }

        super.onDestroyView();
    }
}
