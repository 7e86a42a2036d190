/*
 * Shows the holder's details on the expired-ticket screen and passes clicks on the create button
 * to the host activity. onViewCreated reads the stored value with the plain getter, decrypts it
 * here with AESCrypt using the save_value_title string as the password, and splits it on "/". If
 * nothing is stored it reads the fields from AppInfo instead. onAttach casts the host activity to
 * MobileIssuedClickLestener, and onResume attaches the click listener. A click therefore travels
 * from the button through that listener to the activity's onIssuedClick. Unlike MainFragment, this
 * class writes nothing back to AppInfo and starts no QR refresh.
 */
package com.seltano.mobileid.frag;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.seltano.mobileid.util.AndroidUtil;
import com.seltano.mobileid.util.AppInfo;
import com.scottyab.aescrypt.AESCrypt;

import java.util.ArrayList;

import kr.ac.jbu.mobileid.R;

/**
 * 기한만료 티켓 재생성
 *
 */
public class RecreateFragment extends Fragment {

    private static final String TAG = "RecreateFragment";
    private final boolean LOG = true;

    ProgressBar progressbar_;
    TextView uid_, deptcode_, name_, major_;
    ImageView thumnail_image_re;
    ImageButton create_;

    // -----------------------------------------------------------------------------------------

    private String gubun;
    private String name;
    private String number;
    private String major;
    /**
     * Set only in the AppInfo fallback branch and never shown.
     */
    private String flag;
    private String deptcode;

    private int balance;

    private int refreshtime;
    private String memo;

    private String getStrVaule;

    /**
     * Static, so every instance shares it; each onViewCreated reassigns it from the resource
     * before decrypting.
     */
    private static String CRYPTO_SEED_PASSWORD;

    private boolean mypicture_used;

    // -----------------------------------------------------------------------------------------

    /**
     * Activity와 Fragment간에 통신하게 도와주는 코드 (인터페이스 타입사용)
     */
    private MobileIssuedClickLestener mobileIssuedClickLestener;

    /**
     * 모바일 신분증 재생성한다는 이벤트를 받아서 액티비티에 이벤트를 보내주게된다.
     */
    public interface MobileIssuedClickLestener {
        /**
         * Receives the view id of the clicked view, which is always the create button's id because
         * only that button gets the listener.
         */
        public void onIssuedClick(int id);
    }

    /**
     * Fragment 생성자 형식
     * @param fr_index "position" 번호 (View Fragment page number)
     */
    public static RecreateFragment newInstance(int fr_index) {

        // The position is stored in the arguments but never read back by this class.
        RecreateFragment rf = new RecreateFragment();
        Bundle args = new Bundle();
        args.putInt("position", fr_index);

        rf.setArguments(args);

        return rf;
    }

    /**
     * 메인 부분의 onCreateView() 메소드
     * - 레이아웃과 연결
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.activity_re_create, null);
    }

    /**
     * 메인 부분의 onViewCreated() 메소드
     * - 화면 구성요소를 연결하고 저장된 사용자 정보를 표시한다.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (LOG) Log.d("---","---");
        if (LOG) Log.d("//===========//","================================================");
        if (LOG) Log.d("","\n[" + TAG + " > onViewCreated() 메소드 : 액티비티 실행 실시]");
        if (LOG) Log.d("//===========//","================================================");
        if (LOG) Log.d("---","---");

        // Loading.. ProgressBar
        progressbar_ = view.findViewById(R.id.progress_bar);

        // 사용자 학번 (학생 or 직원 번호)
        uid_ = view.findViewById(R.id.uid_re);
        // 사용자 학과 or 소속
        deptcode_ = view.findViewById(R.id.deptcode_re);
        // 사용자 이름 (학생 및 교직원)
        name_ = view.findViewById(R.id.name_re);
        // 사용자 전공 or 직원 category
        major_ = view.findViewById(R.id.major_re);
        // thumbnail image
        thumnail_image_re = view.findViewById(R.id.thumnail_image_re);
        // Image 버튼
        create_ = view.findViewById(R.id.create);

        CRYPTO_SEED_PASSWORD =  getActivity().getString(R.string.save_value_title);

        // Reads the raw stored value; unlike MainFragment, decryption happens below with AESCrypt.
        getStrVaule = AndroidUtil.getStringApiVaule(getActivity(), getString(R.string.save_value_title));

        // Here only null or an empty string counts as missing; the text "null" goes on to
        // decryption.
        if (getStrVaule != null && !getStrVaule.equalsIgnoreCase("")) {

            try {

                // A failed decrypt is caught below, leaving the text fields null (so the views
                // show empty) and the numbers at 0.
                String decrypted = AESCrypt.decrypt(CRYPTO_SEED_PASSWORD, getStrVaule);
                // The decrypted text is trimmed before splitting so surrounding whitespace does
                // not become part of the first or last token.
                ArrayList<String> list = AndroidUtil.stringToken(decrypted.trim(), "/");

                gubun = list.get(0);
                number = list.get(1);
                name = list.get(2);
                major = list.get(3);
                deptcode = list.get(4);
                refreshtime = Integer.parseInt(list.get(5));
                balance = Integer.parseInt(list.get(6));
                memo = list.get(7);
                // The record here needs ten tokens; indexes 8 and 9 are read but not kept, and
                // with only eight tokens the get at index 8 throws after the display fields are
                // already set, which the catch then swallows.
                list.get(8);
                list.get(9);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            number = AppInfo.get_uid_save();
            deptcode = AppInfo.get_deptcode_save();
            name = AppInfo.get_name_save();
            major = AppInfo.get_major_save();
            gubun = AppInfo.get_gubun_save();

            flag = AppInfo.get_flag_save();
            balance = AppInfo.get_balance_save();
            refreshtime = AppInfo.get_refreshtime_save();
            memo = AppInfo.get_memo_save();
        }

        // The is_picture preference, default true, chooses between the remote photo and the
        // bundled jbu_pic image.
        mypicture_used = AndroidUtil.getBooleanApiVaule(getActivity(), "is_picture", true);
        if (mypicture_used) {

            Log.e("", "is_picture = " + mypicture_used);

            set_thumbnail(number);

        } else {

            Log.e("", "is_picture = " + mypicture_used);

            thumnail_image_re.setImageResource(R.drawable.jbu_pic);

        }

        Log.e("", "deptcode = " + deptcode);

        // Java null shows as empty text, while the text "null" is displayed as it is.
        uid_.setText(number == null ? "" : number);
        name_.setText(name == null ? "" : name);
        major_.setText(major == null ? "" : major);
        deptcode_.setText(deptcode == null ? "" : deptcode);

    }

    /**
     * 재생성 버튼의 클릭을 mobileIssuedClickLestener 의 onIssuedClick 으로 액티비티에 넘긴다.
     */
    @Override
    public void onResume() {

        // Runs on every resume, replacing the earlier listener, so only one is ever attached.
        create_.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mobileIssuedClickLestener.onIssuedClick(v.getId()); // 액티비티에 이벤트를 넘겨준다.
            }
        });

        super.onResume();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement MobileIssuedClickLestener; if it does not, this cast
        // throws ClassCastException during attach.
        mobileIssuedClickLestener = (MobileIssuedClickLestener) activity; // Fragment간에 데이터를 전달하기 위해..
        // (즉 프래그먼트에 있는 이벤트를 액티비티에 넘겨주기위해서이다.)
    }

    /**
     * The URL is built the same way as in MainFragment. A null uid leaves it empty, so jbu_pic is
     * shown.
     */
    public void set_thumbnail(String uid) {

        if (LOG) Log.d("---", "---");
        if (LOG) Log.w("//===========//", "================================================");
        if (LOG) Log.d("", "\n[" + TAG + " > set_thumbnail() 메소드 : 사용자 사진 설정 실시]");
        if (LOG) Log.w("//===========//", "================================================");
        if (LOG) Log.d("---", "---");

        StringBuffer _url = new StringBuffer();

        if (uid != null) {
            _url.append(String.format(getActivity().getString(R.string.profile_image), uid.toUpperCase()));
        }

        // 입력한 URL의 이미지 정보를 읽어 이미지를 ImageView에 보여준다.
        Glide.with(getActivity())
                .load(_url.toString())
                .placeholder(R.drawable.jbu_pic)
                .error(R.drawable.jbu_pic)
                .into(thumnail_image_re);

    }

    /**
     * Replaces the listener set in onAttach until the next attach, which overwrites it again with
     * the activity.
     */
    public void setMobileIssuedClickLestener(MobileIssuedClickLestener mobileIssuedClickLestener) {
        this.mobileIssuedClickLestener = mobileIssuedClickLestener;
    }

}
