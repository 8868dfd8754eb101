/*
 * Builds the bottom-tab shell. Four tab pages are fragments, added once to a shared container and
 * from then on only shown or hidden. The avatar tab has no fragment and makes a category list
 * visible instead. TAB_IDS and pages are parallel arrays indexed by tab, and select keeps the tab
 * buttons, the fragments and the list in step.
 */
package com.dallatro.iqoriw.anzhuang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dallatro.iqoriw.anzhuang.R;
import com.dallatro.iqoriw.anzhuang.base.BaseActivity;
import com.dallatro.iqoriw.anzhuang.fragment.FaceSymbolFragment;
import com.dallatro.iqoriw.anzhuang.fragment.FontFragment;
import com.dallatro.iqoriw.anzhuang.fragment.SettingFragment;
import com.dallatro.iqoriw.anzhuang.fragment.Tab3Fragment;

/**
 * The start: five tabs. The avatar tab is a list of the categories, each opening HeadActivity.
 */
public class MainActivity extends BaseActivity {
    private static final int[] TAB_IDS = {R.id.tab_font, R.id.tab_head, R.id.tab_sign, R.id.tab_face, R.id.tab_setting};
    /**
     * Slot 1 stays null because tab 1 shows headList instead of a fragment. Both loops skip null
     * slots.
     */
    private final Fragment[] pages = {new FontFragment(), null, new Tab3Fragment(), new FaceSymbolFragment(), new SettingFragment()};
    private ListView headList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        headList = findViewById(R.id.head_list);
        headList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.head_titles)));
        headList.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, HeadActivity.class).putExtra("falg", position)));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> select(tab));
            if (pages[i] != null) {
                transaction.add(R.id.container, pages[i]);
            }
        }
        // commitNow finishes adding every fragment before select runs, so its show and hide act on
        // fragments that are already attached instead of queuing behind the add.
        transaction.commitNow();
        select(0);
    }

    private void select(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
            if (pages[i] != null) {
                if (i == tab) {
                    transaction.show(pages[i]);
                } else {
                    transaction.hide(pages[i]);
                }
            }
        }
        transaction.commitNow();
        // The list needs its own toggle because it is not a fragment. On tab 3, for example, every
        // fragment except pages[3] is hidden and the list is gone.
        headList.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
    }
}
