/*
 * Shows a detail screen for one Weapon that the launching Intent carries under the "data" key: a
 * header of name, icon, stat bars and best-accessory icons, five accessory rows, a damage table, a
 * description and a share button. onCreate inflates the layout, reads the Weapon into the data
 * field, then calls FindView, which wires the back and share buttons and fills the screen through
 * head, peijianView and damage in that order. Each fill method looks up its own views and reads
 * only from the shared data field, so data must be set before FindView runs. The accessory methods
 * share pj_layout, which mz() looks up and the four later accessory methods only ever switch to
 * VISIBLE, so mz() has to run first. All remote images go through MainApplication.IMAGE_CACHE.get,
 * which takes a URL and the target ImageView.
 */
package cn.lorvaria.battlegrounds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorvaria.battlegrounds.data.Weapon;
import cn.lorvaria.battlegrounds.util.StringUtils;

import java.util.List;

public class WeaponDetail extends BaseActivity {

    /**
     * Share button in the title area; its click listener is attached at the end of FindView, after
     * the content has been filled.
     */
    private ImageView ivShare;
    /**
     * Weapon read once in onCreate and then read by every fill method and by setHead; nothing in
     * this class replaces it afterwards.
     */
    private Weapon data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weapon_detail);
        // Precondition: the Intent must carry extras holding a Serializable Weapon under the key
        // "data"; any other type under that key fails this cast with a ClassCastException.
        data = (Weapon) getIntent().getExtras().getSerializable("data");
        // Must come after setContentView, because every findViewById call in the fill methods
        // searches the layout inflated on the line above.
        FindView();
    }

    /**
     * Wires both buttons and fills every section of the screen; called once from onCreate.
     */
    private void FindView() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back simply closes this activity and returns to the previous screen on the back
                // stack.
                finish();
            }
        });
        ivShare = (ImageView) findViewById(R.id.strategy_detail_share_img);
        // head fills the header, peijianView the accessory rows and damage the damage table; only
        // peijianView depends on an internal order of its own calls.
        head();
        peijianView();
        damage();
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a plain-text ACTION_SEND intent with a fixed subject and a fixed
                // promotional message; the weapon itself is not included in the shared text.
                Intent shareInt = new Intent(Intent.ACTION_SEND);
                shareInt.setType("text/plain");
                shareInt.putExtra(Intent.EXTRA_SUBJECT, "分享");
                shareInt.putExtra(Intent.EXTRA_TEXT,"我在示例站（portal.example）发现了绝地求生盒子，觉得很好，推荐一下！http://www.portal.example/games/playunknown/");
                // createChooser always shows the system app picker with the given title instead of
                // silently using a default target app.
                startActivity(Intent.createChooser(shareInt, "绝地求生盒子"));
            }
        });
    }

    /**
     * Header text views for bullet type, clip size, extended clip size and how to obtain the
     * weapon; the last four letters of each name are the view ids they are bound to in head.
     */
    private TextView dy, dx, kr, hq;
    /**
     * Numeric labels printed next to the four stat bars, each bound in head to an id ending in _z.
     */
    private TextView hz, sc, ss, wl1;
    private TextView weapon_name, wl;
    /**
     * Stat bars whose maximum is set in setHead: 200 for power, 1200 for range and firing rate,
     * 20000 for stability.
     */
    private ProgressBar progress_hz, progress_sc, progress_ss, progress_wl;
    private ImageView weapon_icon, rec_mz, rec_qk, rec_dx, rec_wb, rec_qt, img1, img2, img3, img4, img5;

    /**
     * Looks up all header views and then calls setHead to fill them; the views must exist before
     * setHead dereferences them.
     */
    private void head() {
        weapon_name = (TextView) findViewById(R.id.weapon_name);
        weapon_icon = (ImageView) findViewById(R.id.weapon_icon);
        rec_mz = (ImageView) findViewById(R.id.img1);
        rec_qk = (ImageView) findViewById(R.id.img2);
        rec_wb = (ImageView) findViewById(R.id.img3);
        rec_dx = (ImageView) findViewById(R.id.img4);
        rec_qt = (ImageView) findViewById(R.id.img5);
        dy = (TextView) findViewById(R.id.dy);
        dx = (TextView) findViewById(R.id.dx);
        kr = (TextView) findViewById(R.id.kr);
        hq = (TextView) findViewById(R.id.hq);
        
        // Each progress bar is paired with the text view right after it, which shows the same stat
        // as a number.
        progress_wl = (ProgressBar) findViewById(R.id.progress_wl);
        wl1 = (TextView) findViewById(R.id.wl_z);
        progress_sc = (ProgressBar) findViewById(R.id.progress_sc);
        sc = (TextView) findViewById(R.id.sc_z);
        progress_ss = (ProgressBar) findViewById(R.id.progress_ss);
        ss = (TextView) findViewById(R.id.ss_z);
        progress_hz = (ProgressBar) findViewById(R.id.progress_hz);
        hz = (TextView) findViewById(R.id.hz_z);
        // img1 to img5 are the five views later handed to showBestAccessories in this order:
        // aiming, gunpoint, handle, clip, butt.
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);
        img5 = (ImageView) findViewById(R.id.img5);
        setHead();
    }

    /**
     * Fills the header from data. Power, range, firing rate and stability are strings that are
     * parsed with Integer.parseInt when non-empty, so any non-empty value must be a decimal
     * integer or a NumberFormatException is thrown; an empty value gives progress 0. For example a
     * power of "45" sets progress 45 of 200 and the label "45", while an empty power sets progress
     * 0 and the label "0".
     */
    public void setHead() {
        weapon_name.setText(data.getName());
        MainApplication.IMAGE_CACHE.get(data.getImg(), weapon_icon);
        // setMax is called before setProgress so the bar scales the value against the right
        // maximum; ProgressBar clamps progress into the range from 0 to max, so a stability of
        // 25000 shows a full bar of 20000.
        progress_wl.setMax(200);
        progress_wl.setProgress(StringUtils.isEmpty(data.getPower()) ? 0 : Integer.parseInt(data.getPower()));
        wl1.setText(StringUtils.isEmpty(data.getPower()) ? "0" : data.getPower());
        progress_sc.setMax(1200);
        progress_sc.setProgress(StringUtils.isEmpty(data.getRange()) ? 0 : Integer.parseInt(data.getRange()));
        sc.setText(StringUtils.isEmpty(data.getRange()) ? "0" : data.getRange());

        progress_ss.setMax(1200);
        progress_ss.setProgress(StringUtils.isEmpty(data.getFiringRate()) ? 0 : Integer.parseInt(data.getFiringRate()));
        // Unlike power and range, the firing-rate label is set straight from the getter without
        // substituting "0" for an empty value.
        ss.setText(data.getFiringRate());

        progress_hz.setMax(20000);
        progress_hz.setProgress(StringUtils.isEmpty(data.getStability()) ? 0 : Integer.parseInt(data.getStability()));
        hz.setText(data.getStability());
        dy.setText(data.getBullet());
        // String concatenation appends the unit character to both clip counts, so a clip of 30
        // shows as 30 followed by that character.
        dx.setText(data.getClip() + "发");
        kr.setText(data.getClipExtra() + "发");
        hq.setText(data.getGetWay());

        // Passes the five header image views, which showBestAccessories hides first and then shows
        // only where a best accessory exists.
        showBestAccessories(data,img1,img2,img3,img4,img5);
    }

    /**
     * Order matters: mz() assigns the pj_layout field, and qk, dx, qt and wb each dereference it
     * when their own list is non-empty, so mz() must stay first.
     */
    private void peijianView() {
        mz();
        qk();
        dx();
        qt();
        wb();
    }

    /**
     * Container around all accessory rows; code in this class only ever sets it VISIBLE, which
     * happens when at least one of the five accessory lists is non-empty.
     */
    private View pj_layout;
    private RelativeLayout mz_group, mz1_layout, mz2_layout, mz3_layout, mz4_layout;
    private ImageView mz1_icon, mz2_icon, mz3_icon, mz4_icon, mz1_flag, mz2_flag;
    private TextView mz1_name, mz2_name, mz3_name, mz4_name;

    /**
     * Fills the aiming row with up to four slots. It first resets the row: group GONE, slots 1 to
     * 3 INVISIBLE so they keep their space, slot 4 GONE so it takes none, and both separator flags
     * INVISIBLE. It then switches on the list size; sizes 1 to 4 are handled, while an empty list
     * or more than four entries leaves the whole group hidden. For a list of two non-null entries,
     * the group and slots 1 and 2 become visible with names and icons, mz1_flag shows between
     * them, slot 3 stays INVISIBLE and slot 4 stays GONE.
     */
    private void mz() {
        pj_layout = findViewById(R.id.pj_layout);
        // Only turns the container on; an empty or null aiming list leaves it as the layout
        // inflated it, and the later accessory methods may still turn it on.
        if(data.getAimingList()!= null&&data.getAimingList().size() >0){
            pj_layout.setVisibility(View.VISIBLE);
        }
        mz_group = (RelativeLayout) findViewById(R.id.mz_group);

        mz1_layout = (RelativeLayout) findViewById(R.id.mz1_layout);
        mz2_layout = (RelativeLayout) findViewById(R.id.mz2_layout);
        mz3_layout = (RelativeLayout) findViewById(R.id.mz3_layout);
        mz4_layout = (RelativeLayout) findViewById(R.id.mz4_layout);
        // The reset must come before the switch, because each case only switches views on and
        // never hides one.
        mz_group.setVisibility(View.GONE);
        mz1_layout.setVisibility(View.INVISIBLE);
        mz2_layout.setVisibility(View.INVISIBLE);
        mz3_layout.setVisibility(View.INVISIBLE);
        mz4_layout.setVisibility(View.GONE);
        mz1_icon = (ImageView) findViewById(R.id.mz1_icon);
        mz1_name = (TextView) findViewById(R.id.mz1_name);
        mz2_icon = (ImageView) findViewById(R.id.mz2_icon);
        mz2_name = (TextView) findViewById(R.id.mz2_name);
        mz3_icon = (ImageView) findViewById(R.id.mz3_icon);
        mz3_name = (TextView) findViewById(R.id.mz3_name);
        mz4_icon = (ImageView) findViewById(R.id.mz4_icon);
        mz4_name = (TextView) findViewById(R.id.mz4_name);

        mz1_flag = (ImageView) findViewById(R.id.mz1_flag);
        mz1_flag.setVisibility(View.INVISIBLE);
        mz2_flag = (ImageView) findViewById(R.id.mz2_flag);
        mz2_flag.setVisibility(View.INVISIBLE);

        // The same list is read again here for the slot filling; a null list skips the switch
        // entirely and leaves the reset state in place.
        List<Weapon.BestClipBean> mzj = data.getAimingList();
        if (mzj != null) {
            switch (mzj.size()) {
                case 1:
                    // A null entry skips only its own slot; later non-null entries are still
                    // shown, and the group becomes visible as soon as any entry is non-null.
                    if (mzj.get(0) != null) {
                        mz_group.setVisibility(View.VISIBLE);
                        mz1_layout.setVisibility(View.VISIBLE);
                        mz1_name.setText(mzj.get(0).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(0).getImg(), mz1_icon);
                    }
                    break;
                case 2:

                    if (mzj.get(0) != null) {
                        mz_group.setVisibility(View.VISIBLE);
                        mz1_layout.setVisibility(View.VISIBLE);
                        mz1_name.setText(mzj.get(0).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(0).getImg(), mz1_icon);
                    }
                    if (mzj.get(1) != null) {
                        // The first flag is shown together with the second slot, so it only
                        // appears when there is something to its right.
                        mz1_flag.setVisibility(View.VISIBLE);
                        mz_group.setVisibility(View.VISIBLE);
                        mz2_layout.setVisibility(View.VISIBLE);
                        mz2_name.setText(mzj.get(1).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(1).getImg(), mz2_icon);
                    }
                    break;
                case 3:
                    if (mzj.get(0) != null) {
                        mz_group.setVisibility(View.VISIBLE);
                        mz1_layout.setVisibility(View.VISIBLE);
                        mz1_name.setText(mzj.get(0).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(0).getImg(), mz1_icon);
                    }
                    if (mzj.get(1) != null) {
                        mz1_flag.setVisibility(View.VISIBLE);
                        mz_group.setVisibility(View.VISIBLE);
                        mz2_layout.setVisibility(View.VISIBLE);
                        mz2_name.setText(mzj.get(1).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(1).getImg(), mz2_icon);
                    }
                    if (mzj.get(2) != null) {
                        mz2_flag.setVisibility(View.VISIBLE);
                        mz_group.setVisibility(View.VISIBLE);
                        mz3_layout.setVisibility(View.VISIBLE);
                        mz3_name.setText(mzj.get(2).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(2).getImg(), mz3_icon);
                    }
                    break;
                case 4:
                    if (mzj.get(0) != null) {
                        mz_group.setVisibility(View.VISIBLE);
                        mz1_layout.setVisibility(View.VISIBLE);
                        mz1_name.setText(mzj.get(0).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(0).getImg(), mz1_icon);
                    }
                    if (mzj.get(1) != null) {
                        mz1_flag.setVisibility(View.VISIBLE);
                        mz_group.setVisibility(View.VISIBLE);
                        mz2_layout.setVisibility(View.VISIBLE);
                        mz2_name.setText(mzj.get(1).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(1).getImg(), mz2_icon);
                    }
                    if (mzj.get(2) != null) {
                        mz2_flag.setVisibility(View.VISIBLE);
                        mz_group.setVisibility(View.VISIBLE);
                        mz3_layout.setVisibility(View.VISIBLE);
                        mz3_name.setText(mzj.get(2).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(2).getImg(), mz3_icon);
                    }
                    // The fourth slot shows no flag before it, unlike slots 2 and 3, and it goes
                    // from GONE to VISIBLE rather than from INVISIBLE.
                    if (mzj.get(3) != null) {
                        mz_group.setVisibility(View.VISIBLE);
                        mz4_layout.setVisibility(View.VISIBLE);
                        mz4_name.setText(mzj.get(3).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(3).getImg(), mz4_icon);
                    }
                    break;
            }
        }
    }

    /**
     * Fills the clip row the same way mz() fills the aiming row, but with three slots: sizes 1 to
     * 3 are shown, while an empty list or more than three entries leaves the group hidden. The
     * views are held in locals because nothing reads them after this method returns.
     */
    private void qk() {
        RelativeLayout qk_group,
                qk1_layout,
                qk2_layout,
                qk3_layout;
        ImageView qk1_icon,
                qk2_icon,
                qk3_icon;
        TextView qk1_name,
                qk2_name,
                qk3_name;
        qk_group = (RelativeLayout) findViewById(R.id.qk_group);
        qk1_layout = (RelativeLayout) findViewById(R.id.qk1_layout);
        qk2_layout = (RelativeLayout) findViewById(R.id.qk2_layout);
        qk3_layout = (RelativeLayout) findViewById(R.id.qk3_layout);
        qk_group.setVisibility(View.GONE);
        qk1_layout.setVisibility(View.INVISIBLE);
        qk2_layout.setVisibility(View.INVISIBLE);
        qk3_layout.setVisibility(View.INVISIBLE);
        qk1_icon = (ImageView) findViewById(R.id.qk1_icon);
        qk1_name = (TextView) findViewById(R.id.qk1_name);
        qk2_icon = (ImageView) findViewById(R.id.qk2_icon);
        qk2_name = (TextView) findViewById(R.id.qk2_name);
        qk3_icon = (ImageView) findViewById(R.id.qk3_icon);
        qk3_name = (TextView) findViewById(R.id.qk3_name);

        ImageView qk1_flag  = (ImageView) findViewById(R.id.qk1_flag);
        qk1_flag.setVisibility(View.INVISIBLE);
        ImageView qk2_flag = (ImageView) findViewById(R.id.qk2_flag);
        qk2_flag.setVisibility(View.INVISIBLE);

        List<Weapon.BestClipBean> mzj = data.getClipList();
        // Relies on pj_layout already being assigned by mz(); calling this method before mz()
        // would dereference a null field whenever the clip list is non-empty.
        if(data.getClipList() != null && data.getClipList().size()>0){
            pj_layout.setVisibility(View.VISIBLE);
        }
        if (mzj != null) {
            switch (mzj.size()) {
                case 1:
                    if (mzj.get(0) != null) {
                        qk_group.setVisibility(View.VISIBLE);
                        qk1_layout.setVisibility(View.VISIBLE);
                        qk1_name.setText(mzj.get(0).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(0).getImg(), qk1_icon);
                    }
                    break;
                case 2:

                    if (mzj.get(0) != null) {
                        qk_group.setVisibility(View.VISIBLE);
                        qk1_layout.setVisibility(View.VISIBLE);
                        qk1_name.setText(mzj.get(0).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(0).getImg(), qk1_icon);
                    }
                    if (mzj.get(1) != null) {
                        // Flag 1 appears with the second entry and flag 2 with the third, so flags
                        // only ever appear between two shown slots.
                        qk1_flag.setVisibility(View.VISIBLE);
                        qk_group.setVisibility(View.VISIBLE);
                        qk2_layout.setVisibility(View.VISIBLE);
                        qk2_name.setText(mzj.get(1).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(1).getImg(), qk2_icon);
                    }
                    break;
                case 3:
                    if (mzj.get(0) != null) {
                        qk_group.setVisibility(View.VISIBLE);
                        qk1_layout.setVisibility(View.VISIBLE);
                        qk1_name.setText(mzj.get(0).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(0).getImg(), qk1_icon);
                    }
                    if (mzj.get(1) != null) {
                        qk1_flag.setVisibility(View.VISIBLE);
                        qk_group.setVisibility(View.VISIBLE);
                        qk2_layout.setVisibility(View.VISIBLE);
                        qk2_name.setText(mzj.get(1).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(1).getImg(), qk2_icon);
                    }
                    if (mzj.get(2) != null) {
                        qk2_flag.setVisibility(View.VISIBLE);
                        qk_group.setVisibility(View.VISIBLE);
                        qk3_layout.setVisibility(View.VISIBLE);
                        qk3_name.setText(mzj.get(2).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(2).getImg(), qk3_icon);
                    }
                    break;
            }
        }
    }

    /**
     * Fills the row bound to the dx_ ids from the gunpoint list, with the same three-slot reset
     * and size switch as qk(); more than three entries leave that row hidden.
     */
    private void dx() {
        RelativeLayout dx_group,
                dx1_layout,
                dx2_layout,
                dx3_layout;
        ImageView dx1_icon,
                dx2_icon,
                dx3_icon;
        TextView dx1_name,
                dx2_name,
                dx3_name;
        dx_group = (RelativeLayout) findViewById(R.id.dx_group);
        dx1_layout = (RelativeLayout) findViewById(R.id.dx1_layout);
        dx2_layout = (RelativeLayout) findViewById(R.id.dx2_layout);
        dx3_layout = (RelativeLayout) findViewById(R.id.dx3_layout);
        dx_group.setVisibility(View.GONE);
        dx1_layout.setVisibility(View.INVISIBLE);
        dx2_layout.setVisibility(View.INVISIBLE);
        dx3_layout.setVisibility(View.INVISIBLE);
        dx1_icon = (ImageView) findViewById(R.id.dx1_icon);
        dx1_name = (TextView) findViewById(R.id.dx1_name);
        dx2_icon = (ImageView) findViewById(R.id.dx2_icon);
        dx2_name = (TextView) findViewById(R.id.dx2_name);
        dx3_icon = (ImageView) findViewById(R.id.dx3_icon);
        dx3_name = (TextView) findViewById(R.id.dx3_name);

        ImageView dx1_flag = (ImageView) findViewById(R.id.dx1_flag);
        dx1_flag.setVisibility(View.INVISIBLE);
        ImageView dx2_flag = (ImageView) findViewById(R.id.dx2_flag);
        dx2_flag.setVisibility(View.INVISIBLE);

        List<Weapon.BestClipBean> mzj = data.getGunpointList();
        // Depends on pj_layout from mz() in the same way as qk().
        if(data.getGunpointList() != null && data.getGunpointList().size() >0){
            pj_layout.setVisibility(View.VISIBLE);
        }
        if (mzj != null) {
            switch (mzj.size()) {
                case 1:
                    if (mzj.get(0) != null) {
                        dx_group.setVisibility(View.VISIBLE);
                        dx1_layout.setVisibility(View.VISIBLE);
                        dx1_name.setText(mzj.get(0).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(0).getImg(), dx1_icon);
                    }
                    break;
                case 2:

                    if (mzj.get(0) != null) {
                        dx_group.setVisibility(View.VISIBLE);
                        dx1_layout.setVisibility(View.VISIBLE);
                        dx1_name.setText(mzj.get(0).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(0).getImg(), dx1_icon);
                    }
                    if (mzj.get(1) != null) {
                        dx1_flag.setVisibility(View.VISIBLE);
                        dx_group.setVisibility(View.VISIBLE);
                        dx2_layout.setVisibility(View.VISIBLE);
                        dx2_name.setText(mzj.get(1).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(1).getImg(), dx2_icon);
                    }
                    break;
                case 3:
                    if (mzj.get(0) != null) {
                        dx_group.setVisibility(View.VISIBLE);
                        dx1_layout.setVisibility(View.VISIBLE);
                        dx1_name.setText(mzj.get(0).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(0).getImg(), dx1_icon);
                    }
                    if (mzj.get(1) != null) {
                        dx1_flag.setVisibility(View.VISIBLE);
                        dx_group.setVisibility(View.VISIBLE);
                        dx2_layout.setVisibility(View.VISIBLE);
                        dx2_name.setText(mzj.get(1).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(1).getImg(), dx2_icon);
                    }
                    if (mzj.get(2) != null) {
                        dx2_flag.setVisibility(View.VISIBLE);
                        dx_group.setVisibility(View.VISIBLE);
                        dx3_layout.setVisibility(View.VISIBLE);
                        dx3_name.setText(mzj.get(2).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(2).getImg(), dx3_icon);
                    }
                    break;
            }
        }
    }

    /**
     * Fills the row bound to the qt_ ids from the butt list, using the same reset, size switch and
     * flag rules as qk().
     */
    private void qt() {
        RelativeLayout qt_group,
                qt1_layout,
                qt2_layout,
                qt3_layout;
        ImageView qt1_icon,
                qt2_icon,
                qt3_icon;
        TextView qt1_name,
                qt2_name,
                qt3_name;
        qt_group = (RelativeLayout) findViewById(R.id.qt_group);
        qt1_layout = (RelativeLayout) findViewById(R.id.qt1_layout);
        qt2_layout = (RelativeLayout) findViewById(R.id.qt2_layout);
        qt3_layout = (RelativeLayout) findViewById(R.id.qt3_layout);
        qt_group.setVisibility(View.GONE);
        qt1_layout.setVisibility(View.INVISIBLE);
        qt2_layout.setVisibility(View.INVISIBLE);
        qt3_layout.setVisibility(View.INVISIBLE);
        qt1_icon = (ImageView) findViewById(R.id.qt1_icon);
        qt1_name = (TextView) findViewById(R.id.qt1_name);
        qt2_icon = (ImageView) findViewById(R.id.qt2_icon);
        qt2_name = (TextView) findViewById(R.id.qt2_name);
        qt3_icon = (ImageView) findViewById(R.id.qt3_icon);
        qt3_name = (TextView) findViewById(R.id.qt3_name);

        ImageView qt1_flag = (ImageView) findViewById(R.id.qt1_flag);
        qt1_flag.setVisibility(View.INVISIBLE);
        ImageView qt2_flag = (ImageView) findViewById(R.id.qt2_flag);
        qt2_flag.setVisibility(View.INVISIBLE);

        List<Weapon.BestClipBean> mzj = data.getButtList();
        // Depends on pj_layout from mz() in the same way as qk().
        if(data.getButtList() != null && data.getButtList().size() >0){
            pj_layout.setVisibility(View.VISIBLE);
        }
        if (mzj != null) {
            switch (mzj.size()) {
                case 1:
                    if (mzj.get(0) != null) {
                        qt_group.setVisibility(View.VISIBLE);
                        qt1_layout.setVisibility(View.VISIBLE);
                        qt1_name.setText(mzj.get(0).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(0).getImg(), qt1_icon);
                    }
                    break;
                case 2:

                    if (mzj.get(0) != null) {
                        qt_group.setVisibility(View.VISIBLE);
                        qt1_layout.setVisibility(View.VISIBLE);
                        qt1_name.setText(mzj.get(0).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(0).getImg(), qt1_icon);
                    }
                    if (mzj.get(1) != null) {
                        qt1_flag.setVisibility(View.VISIBLE);
                        qt_group.setVisibility(View.VISIBLE);
                        qt2_layout.setVisibility(View.VISIBLE);
                        qt2_name.setText(mzj.get(1).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(1).getImg(), qt2_icon);
                    }
                    break;
                case 3:
                    if (mzj.get(0) != null) {
                        qt_group.setVisibility(View.VISIBLE);
                        qt1_layout.setVisibility(View.VISIBLE);
                        qt1_name.setText(mzj.get(0).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(0).getImg(), qt1_icon);
                    }
                    if (mzj.get(1) != null) {
                        qt1_flag.setVisibility(View.VISIBLE);
                        qt_group.setVisibility(View.VISIBLE);
                        qt2_layout.setVisibility(View.VISIBLE);
                        qt2_name.setText(mzj.get(1).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(1).getImg(), qt2_icon);
                    }
                    if (mzj.get(2) != null) {
                        qt2_flag.setVisibility(View.VISIBLE);
                        qt_group.setVisibility(View.VISIBLE);
                        qt3_layout.setVisibility(View.VISIBLE);
                        qt3_name.setText(mzj.get(2).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(2).getImg(), qt3_icon);
                    }
                    break;
            }
        }
    }

    /**
     * Fills the row bound to the wb_ ids from the handle list, using the same reset, size switch
     * and flag rules as qk().
     */
    private void wb() {
        RelativeLayout wb_group,
                wb1_layout,
                wb2_layout,
                wb3_layout;
        ImageView wb1_icon,
                wb2_icon,
                wb3_icon;
        TextView wb1_name,
                wb2_name,
                wb3_name;
        wb_group = (RelativeLayout) findViewById(R.id.wb_group);
        wb1_layout = (RelativeLayout) findViewById(R.id.wb1_layout);
        wb2_layout = (RelativeLayout) findViewById(R.id.wb2_layout);
        wb3_layout = (RelativeLayout) findViewById(R.id.wb3_layout);
        wb_group.setVisibility(View.GONE);
        wb1_layout.setVisibility(View.INVISIBLE);
        wb2_layout.setVisibility(View.INVISIBLE);
        wb3_layout.setVisibility(View.INVISIBLE);
        wb1_icon = (ImageView) findViewById(R.id.wb1_icon);
        wb1_name = (TextView) findViewById(R.id.wb1_name);
        wb2_icon = (ImageView) findViewById(R.id.wb2_icon);
        wb2_name = (TextView) findViewById(R.id.wb2_name);
        wb3_icon = (ImageView) findViewById(R.id.wb3_icon);
        wb3_name = (TextView) findViewById(R.id.wb3_name);

        ImageView wb1_flag = (ImageView) findViewById(R.id.wb1_flag);
        wb1_flag.setVisibility(View.INVISIBLE);
        ImageView wb2_flag = (ImageView) findViewById(R.id.wb2_flag);
        wb2_flag.setVisibility(View.INVISIBLE);

        List<Weapon.BestClipBean> mzj = data.getHandleList();
        // Depends on pj_layout from mz() in the same way as qk().
        if(data.getHandleList() != null && data.getHandleList().size() >0){
            pj_layout.setVisibility(View.VISIBLE);
        }
        if (mzj != null) {
            switch (mzj.size()) {
                case 1:
                    if (mzj.get(0) != null) {
                        wb_group.setVisibility(View.VISIBLE);
                        wb1_layout.setVisibility(View.VISIBLE);
                        wb1_name.setText(mzj.get(0).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(0).getImg(), wb1_icon);
                    }
                    break;
                case 2:

                    if (mzj.get(0) != null) {
                        wb_group.setVisibility(View.VISIBLE);
                        wb1_layout.setVisibility(View.VISIBLE);
                        wb1_name.setText(mzj.get(0).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(0).getImg(), wb1_icon);
                    }
                    if (mzj.get(1) != null) {
                        wb1_flag.setVisibility(View.VISIBLE);
                        wb_group.setVisibility(View.VISIBLE);
                        wb2_layout.setVisibility(View.VISIBLE);
                        wb2_name.setText(mzj.get(1).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(1).getImg(), wb2_icon);
                    }
                    break;
                case 3:
                    if (mzj.get(0) != null) {
                        wb_group.setVisibility(View.VISIBLE);
                        wb1_layout.setVisibility(View.VISIBLE);
                        wb1_name.setText(mzj.get(0).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(0).getImg(), wb1_icon);
                    }
                    if (mzj.get(1) != null) {
                        wb1_flag.setVisibility(View.VISIBLE);
                        wb_group.setVisibility(View.VISIBLE);
                        wb2_layout.setVisibility(View.VISIBLE);
                        wb2_name.setText(mzj.get(1).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(1).getImg(), wb2_icon);
                    }
                    if (mzj.get(2) != null) {
                        wb2_flag.setVisibility(View.VISIBLE);
                        wb_group.setVisibility(View.VISIBLE);
                        wb3_layout.setVisibility(View.VISIBLE);
                        wb3_name.setText(mzj.get(2).getName());
                        MainApplication.IMAGE_CACHE.get(mzj.get(2).getImg(), wb3_icon);
                    }
                    break;
            }
        }
    }

    private TextView desc;
    private LinearLayout sh_layout;

    /**
     * Fills the damage table of body and head damage against levels 0 to 3 and the description
     * text. All eight cells are filled whatever their values, but the table is shown only when the
     * level-0 body damage is non-empty. For example, with an empty level-0 value and "40" at level
     * 1, the table stays GONE even though its cells hold text.
     */
    private void damage() {
        sh_layout = (LinearLayout) findViewById(R.id.sh_layout);
        // Hidden first so that the single check below decides its visibility; no other method in
        // this class touches sh_layout.
        sh_layout.setVisibility(View.GONE);
        TextView hj0 = (TextView) findViewById(R.id.hj0);
        TextView hj1 = (TextView) findViewById(R.id.hj1);
        TextView hj2 = (TextView) findViewById(R.id.hj2);
        TextView hj3 = (TextView) findViewById(R.id.hj3);

        TextView tk0 = (TextView) findViewById(R.id.tk0);
        TextView tk1 = (TextView) findViewById(R.id.tk1);
        TextView tk2 = (TextView) findViewById(R.id.tk2);
        TextView tk3 = (TextView) findViewById(R.id.tk3);

        // The hj cells take body damage and the tk cells head damage, index 0 to 3 matching the
        // level in each getter name.
        hj0.setText(data.getHurtToLv0());
        hj1.setText(data.getHurtToLv1());
        hj2.setText(data.getHurtToLv2());
        hj3.setText(data.getHurtToLv3());

        tk0.setText(data.getHeadHurtToLv0());
        tk1.setText(data.getHeadHurtToLv1());
        tk2.setText(data.getHeadHurtToLv2());
        tk3.setText(data.getHeadHurtToLv3());
        if (!StringUtils.isEmpty(data.getHurtToLv0()))
            sh_layout.setVisibility(View.VISIBLE);
        // The description is filled even when the damage table stays hidden, because wq_desc is
        // looked up on its own rather than through sh_layout.
        desc = (TextView) findViewById(R.id.wq_desc);
        desc.setText(data.getUsePoint());
    }

    /**
     * Shows at most one icon per accessory type, taken from the first entry of each best list. All
     * five views are hidden first, then each view is passed to setRes only when its list has a
     * non-null first entry; an empty list or a null first entry leaves that view INVISIBLE. Each
     * list must be non-null, since size() is called on it with no check. Entries after the first
     * are ignored.
     */
    public void showBestAccessories(Weapon weapon, ImageView aimingView, ImageView gunpointView, ImageView handleView, ImageView clipView, ImageView buttView) {
        List<Weapon.BestClipBean> aimingList = weapon.getBestAiming();
        List<Weapon.BestClipBean> buttList = weapon.getBestButt();
        List<Weapon.BestClipBean> clipList = weapon.getBestClip();
        List<Weapon.BestClipBean> gunpointList = weapon.getBestGunpoint();
        List<Weapon.BestClipBean> handleList = weapon.getBestHandle();

        // Hiding first matters because setRes only ever makes a view visible, so without this step
        // a view would keep whatever visibility the layout gave it.
        aimingView.setVisibility(View.INVISIBLE);
        gunpointView.setVisibility(View.INVISIBLE);
        handleView.setVisibility(View.INVISIBLE);
        clipView.setVisibility(View.INVISIBLE);
        buttView.setVisibility(View.INVISIBLE);
        if (aimingList.size() != 0 && aimingList.get(0) != null) {
            setRes(aimingView, aimingList.get(0));
        }
        if (gunpointList.size() != 0 && gunpointList.get(0) != null) {
            setRes(gunpointView, gunpointList.get(0));
        }
        if (handleList.size() != 0 && handleList.get(0) != null) {
            setRes(handleView, handleList.get(0));
        }
        if (clipList.size() != 0 && clipList.get(0) != null) {
            setRes(clipView, clipList.get(0));
        }
        if (buttList.size() != 0 && buttList.get(0) != null) {
            setRes(buttView, buttList.get(0));
        }
    }

    /**
     * Makes the view visible and loads the entry's image into it. When the entry has no image URL
     * the view is still made VISIBLE but no load is started, so it shows whatever drawable it
     * already holds.
     */
    public void setRes(ImageView imageView, Weapon.BestClipBean bean) {
        imageView.setVisibility(View.VISIBLE);
        String iconUrl = bean.getImg();
        if (iconUrl != null) {
            MainApplication.IMAGE_CACHE.get(iconUrl, imageView);
        }
    }
}
