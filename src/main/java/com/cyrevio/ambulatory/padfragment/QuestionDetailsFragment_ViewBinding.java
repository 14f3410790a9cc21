/*
 * Binds the views of a questionnaire details layout to fields of a QuestionDetailsFragment with
 * ButterKnife, and later releases them. The constructor looks up each id in source and stores the
 * view in the matching field of target. unbind nulls those same fields and drops target so the
 * fragment no longer holds the layout's views. Each binding serves one target instance, and unbind
 * can succeed only once.
 */
package com.cyrevio.ambulatory.padfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevio.app.R;

/**
 * The type parameter lets the same binding work for a subclass of QuestionDetailsFragment.
 */
public class QuestionDetailsFragment_ViewBinding<T extends QuestionDetailsFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread, as the annotation states. Each lookup throws if the id is missing
   * from source or the view is not of the given class, so a layout that loses any of these ids
   * fails here, at bind time.
   */
  @UiThread
  public QuestionDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvNameId = Utils.findRequiredViewAsType(source, R.id.tv_name_id, "field 'tvNameId'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTypeFirst = Utils.findRequiredViewAsType(source, R.id.tv_type_first, "field 'tvTypeFirst'", TextView.class);
    target.tvTypeSecond = Utils.findRequiredViewAsType(source, R.id.tv_type_second, "field 'tvTypeSecond'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    // The class argument, not the id prefix, sets the expected type: this rl_ id, and
    // rl_person_visertime_change below, are bound as TextView.
    target.rlPersonHistoryChange = Utils.findRequiredViewAsType(source, R.id.rl_person_history_change, "field 'rlPersonHistoryChange'", TextView.class);
    target.rlPersonHistory = Utils.findRequiredViewAsType(source, R.id.rl_person_history, "field 'rlPersonHistory'", RelativeLayout.class);
    target.rlPersonVisertimeChange = Utils.findRequiredViewAsType(source, R.id.rl_person_visertime_change, "field 'rlPersonVisertimeChange'", TextView.class);
    target.rlPersonVistertime = Utils.findRequiredViewAsType(source, R.id.rl_person_vistertime, "field 'rlPersonVistertime'", RelativeLayout.class);
    target.tvAboutInfoFirst = Utils.findRequiredViewAsType(source, R.id.tv_about_info_first, "field 'tvAboutInfoFirst'", TextView.class);
    target.rlFirst = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rlFirst'", RelativeLayout.class);
    target.tvAboutInfoSecond = Utils.findRequiredViewAsType(source, R.id.tv_about_info_second, "field 'tvAboutInfoSecond'", TextView.class);
    target.rlSecond = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rlSecond'", RelativeLayout.class);
    target.tvAboutInfoThird = Utils.findRequiredViewAsType(source, R.id.tv_about_info_third, "field 'tvAboutInfoThird'", TextView.class);
    target.rlThird = Utils.findRequiredViewAsType(source, R.id.rl_third, "field 'rlThird'", RelativeLayout.class);
    target.llAboutInfo1 = Utils.findRequiredViewAsType(source, R.id.ll_about_info_1, "field 'llAboutInfo1'", LinearLayout.class);
    target.text0 = Utils.findRequiredViewAsType(source, R.id.text_0, "field 'text0'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'text4'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text_5, "field 'text5'", TextView.class);
    target.text5String = Utils.findRequiredViewAsType(source, R.id.text_5_string, "field 'text5String'", TextView.class);
    target.llAboutInfo2 = Utils.findRequiredViewAsType(source, R.id.ll_about_info_2, "field 'llAboutInfo2'", LinearLayout.class);
    target.tvPersonIllChange = Utils.findRequiredViewAsType(source, R.id.tv_person_ill_change, "field 'tvPersonIllChange'", TextView.class);
    // Last of the required lookups; adding a field here means adding the matching null assignment
    // in unbind.
    target.listQuests = Utils.findRequiredViewAsType(source, R.id.list_quests, "field 'listQuests'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the fragment from keeping views of a discarded layout. This
    // list mirrors the constructor and must change along with it.
    target.tvName = null;
    target.imgBack = null;
    target.tvSave = null;
    target.tvSex = null;
    target.rlName = null;
    target.tvNameId = null;
    target.tvPhone = null;
    target.tvCard = null;
    target.tvAddress = null;
    target.tvTypeFirst = null;
    target.tvTypeSecond = null;
    target.tvYear = null;
    target.rlPersonHistoryChange = null;
    target.rlPersonHistory = null;
    target.rlPersonVisertimeChange = null;
    target.rlPersonVistertime = null;
    target.tvAboutInfoFirst = null;
    target.rlFirst = null;
    target.tvAboutInfoSecond = null;
    target.rlSecond = null;
    target.tvAboutInfoThird = null;
    target.rlThird = null;
    target.llAboutInfo1 = null;
    target.text0 = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.text5String = null;
    target.llAboutInfo2 = null;
    target.tvPersonIllChange = null;
    target.listQuests = null;

    // Clearing the reference releases the fragment and also arms the guard above.
    this.target = null;
  }
}
