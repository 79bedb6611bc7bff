package app.fragment;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.activity.BaseBindingActivity;

/**
 * The main screen's layout with one menu's fragment in its content pane ("live": the Live menu,
 * "my": My, "vod": the VOD menu, else Home), as MainActivity shows it, for the tests while MainActivity is not built yet.
 */
public class MenuHost extends BaseBindingActivity<ViewDataBinding> {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String menu = getIntent().getStringExtra("menu");
        getSupportFragmentManager().beginTransaction().replace(R.id.main_view, "live".equals(menu) ? LiveCategoryFragment.newInstance()
                : "my".equals(menu) ? MyPageFragment.newInstance()
                : "vod".equals(menu) ? VodMenuFragment.newInstance() : HomeFragment.newInstance()).commit();
    }
}
