/*
 * Shows a paged list of students that can be narrowed by cascading school, grade and class
 * choosers and by a search keyword. initBaseView binds the views, sets up the list and its refresh
 * callbacks through initList, then calls resetFilterViews to cache the schools and load the first
 * page. The chosen ids in schoolId, gradeId and classId, the search text and pageNum are shared
 * state that loadStudents reads on every request. Each filter change sets pageNum back to 1, which
 * makes loadStudents replace the list instead of appending to it. Grades and classes are fetched
 * on tap from the parent's id, and choosing a parent clears the filters below it.
 */
package com.cyrevio.ambulatory.activity.useradd;

import com.cyrevio.app.R;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DialogUtils2;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseApplication;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.RefreshHelper;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.ClassBean;
import com.veltevik.net.bean.GradeBean;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.SchoolBean;
import com.veltevik.net.bean.StudentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学生管理
 */
public class StuManagerActivity extends BaseLibActivity {
    /**
     * The tag of each filter view holds the chosen id; onClick checks these tags and texts to
     * decide whether a lower filter may open.
     */
    private TextView schoolView;
    private TextView gradeView;
    private TextView classView;
    private TextView backView;
    private TextView resetView;
    private TextView addView;
    public EditText searchEdit;
    SwipeRefreshLayout swipeRefreshLayout;
    AutoLoadListView autoLoadListView;
    /**
     * After a load, each of these lists starts with a "全部" entry whose id is empty, followed by
     * the server rows, so chooser position 1 always maps to that entry.
     */
    private List<SchoolBean> schools = new ArrayList<>();
    private List<GradeBean> grades = new ArrayList<>();
    private List<ClassBean> classes = new ArrayList<>();
    /**
     * Sent as the filter ids by loadStudents; they stay empty until a chooser sets them, and reset
     * empties all three.
     */
    public String schoolId = "";
    public String gradeId = "";
    public String classId = "";

    private CommonAdapter<StudentBean> adapter = null;
    private List<StudentBean> students = new ArrayList<>();

    /**
     * Page 1 replaces the list; load-more increments this before requesting, and a failed request
     * decrements it again.
     */
    private int pageNum = 1;
    /**
     * Also used to detect the last page: a response shorter than this ends auto-loading.
     */
    private int pageSize = 20;

    /**
     * Fetches the classes of the current gradeId, rebuilds the cached list with its leading entry
     * and opens the chooser; if the response list is null nothing is shown.
     */
    private void loadClasses() {
        ApiRepository.getClassList(this, gradeId).subscribe(new ResultObserver<ListModel<ClassBean>>() {
            @Override
            public void onSuccess(ListModel<ClassBean> listModel) {
                if (listModel.getList() != null) {
                    classes.clear();

                    ClassBean bean = new ClassBean();
                    bean.setClass_name("全部");
                    bean.setClass_id("");
                    classes.add(bean);

                    classes.addAll(listModel.getList());
                    showClassDialog();
                }
            }
        });
    }

    /**
     * Same flow as loadClasses, keyed by schoolId: rebuilds the grade list and opens the grade
     * chooser on success.
     */
    private void loadGrades() {
        ApiRepository.getGradeList(this, schoolId).subscribe(new ResultObserver<ListModel<GradeBean>>() {
            @Override
            public void onSuccess(ListModel<GradeBean> listModel) {
                if (listModel.getList() != null) {
                    grades.clear();

                    GradeBean bean = new GradeBean();
                    bean.setGroup_name("全部");
                    bean.setGroup_id("");
                    grades.add(bean);

                    grades.addAll(listModel.getList());
                    showGradeDialog();
                }
            }
        });
    }

    /**
     * Unlike grades and classes, schools are only cached here and no chooser opens;
     * showSchoolDialog later reads this list without fetching.
     */
    private void loadSchools() {
        LoadingDialog2.show(this);
        ApiRepository.getSchoolList(this).subscribe(new ResultObserver<ListModel<SchoolBean>>() {
            @Override
            public void onSuccess(ListModel<SchoolBean> listModel) {
                LoadingDialog2.dismiss();
                if (listModel.getList() != null) {
                    schools.clear();

                    SchoolBean bean = new SchoolBean();
                    bean.setSchool_name("全部");
                    bean.setSchool_id("");
                    schools.add(bean);

                    schools.addAll(listModel.getList());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog2.dismiss();
            }
        });
    }

    /**
     * Resets only the views; the id fields still hold their initial empty values because this runs
     * once from initBaseView.
     */
    private void resetFilterViews() {
        schoolView.setText("全部");
        schoolView.setTag("");

        gradeView.setText("全部");
        gradeView.setTag("");

        classView.setText("全部");
        classView.setTag("");

        loadSchools();
        loadStudents();
    }

    private void initList() {
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_refresh);

        autoLoadListView = (AutoLoadListView) findView(R.id.autoload_listview);

        // Both callbacks end in loadStudents, which reads pageNum to decide between replacing and
        // appending.
        RefreshHelper.setup(swipeRefreshLayout, autoLoadListView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {
                // Advances to the next page; if that request fails, the onError in loadStudents
                // steps back so the same page is asked for again.
                pageNum++;
                LoadingDialog2.show(StuManagerActivity.this);
                loadStudents();
            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                LoadingDialog2.show(StuManagerActivity.this);
                loadStudents();
            }
        });

        adapter = new CommonAdapter<StudentBean>(this, students, R.layout.item_stu_info) {
            @Override
            public void convert(ViewHolder holder, final StudentBean student) {
                // The row number comes from the adapter position, so the first row shows 1.
                holder.setText(R.id.tv_number, String.valueOf(holder.getPosition() + 1));
                holder.setText(R.id.tv_name, student.getStudent_name());
                // The gender value is turned into a string before AppUtils maps it to a display
                // name.
                holder.setText(R.id.tv_sex, AppUtils.getGenderName(String.valueOf(student.getStudent_gender())));
                holder.setText(R.id.tv_birthday, student.getStudent_birthday());
                holder.setText(R.id.tv_school, student.getSchool_name());
                holder.setText(R.id.tv_class, student.getClass_name());
                holder.setText(R.id.tv_group, student.getGroup_name());
                TextView oprateView = ((TextView) holder.getView(R.id.tv_oprate));
                oprateView.setVisibility(View.VISIBLE);
                // The operate button opens UserAddActivity with this row's student id as the
                // "student_id" extra.
                oprateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StuManagerActivity.this, UserAddActivity.class);
                        intent.putExtra("student_id", student.getStudent_id());
                        startActivity(intent);
                    }
                });
            }
        };

        autoLoadListView.setAdapter(adapter);
        autoLoadListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Builds the chooser labels from the cached school list in the same order, so a chosen
     * position indexes both names and schools.
     */
    private void showSchoolDialog() {
        final String[] names = new String[schools.size()];
        for (int i = 0; i < schools.size(); i++) {
            names[i] = schools.get(i).getSchool_name();
        }

        // the dialog reports a 1-based position
        DialogUtils.showStringDialog(this, names, new DialogUtils.OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int position) {
                // Position 1 selects schools[0], the "全部" entry, which sets schoolId to an empty
                // id.
                SchoolBean bean = schools.get(position - 1);
                schoolId = bean.getSchool_id();
                schoolView.setTag(schoolId);
                schoolView.setText(names[position - 1]);
                // The grade and class filters belong to the old school, so they are cleared too.
                gradeView.setText("全部");
                gradeView.setTag("");
                classView.setText("全部");
                classView.setTag("");
                StuManagerActivity.this.gradeId = "";
                StuManagerActivity.this.classId = "";
                // The reset button turns focus off the search box, so picking a school makes it
                // editable again.
                searchEdit.setFocusable(true);
                searchEdit.setFocusableInTouchMode(true);
                pageNum = 1;
                LoadingDialog2.show(StuManagerActivity.this);
                loadStudents();
            }
        });
    }

    private void showClassDialog() {
        final String[] names = new String[classes.size()];
        for (int i = 0; i < classes.size(); i++) {
            names[i] = classes.get(i).getClass_name();
        }

        DialogUtils.showStringDialog(this, names, new DialogUtils.OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int position) {
                ClassBean bean = classes.get(position - 1);
                classId = bean.getClass_id();
                classView.setTag(bean.getClass_id());
                classView.setText(names[position - 1]);
                pageNum = 1;
                LoadingDialog2.show(StuManagerActivity.this);
                loadStudents();
            }
        });
    }

    /**
     * The grade chooser lists the cached grades; picking one also clears the class filter, since
     * the old class was picked under another grade.
     */
    private void showGradeDialog() {
        final String[] names = new String[grades.size()];
        for (int i = 0; i < grades.size(); i++) {
            names[i] = grades.get(i).getGroup_name();
        }

        DialogUtils.showStringDialog(this, names, new DialogUtils.OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int position) {
                GradeBean bean = grades.get(position - 1);
                gradeId = bean.getGroup_id();
                gradeView.setTag(gradeId);
                gradeView.setText(names[position - 1]);
                classView.setText("全部");
                classView.setTag("");
                classId = "";
                pageNum = 1;
                LoadingDialog2.show(StuManagerActivity.this);
                loadStudents();
            }
        });
    }

    @Override
    public void initBaseView() {
        schoolView = (TextView) findView(R.id.tv_school);
        gradeView = (TextView) findView(R.id.tv_grade);
        classView = (TextView) findView(R.id.tv_class);
        resetView = (TextView) findView(R.id.tv_reset);
        addView = (TextView) findView(R.id.tv_stu_add);
        searchEdit = (EditText) findView(R.id.et_content);
        backView = (TextView) findView(R.id.icon_back);
        setToolbarTitle(getString(R.string.user_add));
        backView.setOnClickListener(view -> finish());


        addView.setOnClickListener(this);
        schoolView.setOnClickListener(this);
        gradeView.setOnClickListener(this);
        classView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each keystroke sends a new request with the current filters from the first page.
                pageNum = 1;
                loadStudents();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        initList();
        resetFilterViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stu_manager;
    }


    /**
     * Dispatches taps on the add, reset and three filter views.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_school) {
            showSchoolDialog();
        } else if (id == R.id.tv_grade) {
            // With no school id on the tag, a school text still reading "全部" offers a grade
            // chooser holding only the "全部" entry without any request; any other text asks the
            // user to choose a school first.
            if (TextUtils.isEmpty(String.valueOf(schoolView.getTag())) || schoolView.getTag() == null) {
                if (schoolView.getText().equals("全部")) {
                    grades.clear();

                    GradeBean bean = new GradeBean();
                    bean.setGroup_name("全部");
                    bean.setGroup_id("");
                    grades.add(bean);
                    showGradeDialog();
                    return;
                }
                DialogUtils2.showNotice(this, "请先选择学校");
                return;
            }
            // A school id is present, so the real grades of that school are fetched and shown.
            loadGrades();
        } else if (id == R.id.tv_class) {
            // The class chooser is blocked only when the school has no id and its text is empty as
            // well.
            if ((TextUtils.isEmpty(String.valueOf(schoolView.getTag())) || schoolView.getTag() == null) && TextUtils.isEmpty(schoolView.getText())) {
                DialogUtils2.showNotice(this, "请先选择学校");
                return;
            }

            // With no grade id but some grade text, such as "全部", the chooser offers only the "全部"
            // class entry instead of fetching.
            if (TextUtils.isEmpty(String.valueOf(gradeView.getTag())) || gradeView.getTag() == null) {
                if (TextUtils.isEmpty(gradeView.getText())) {
                    DialogUtils2.showNotice(this, "请先选择年级");
                    return;
                }

                classes.clear();

                ClassBean bean = new ClassBean();
                bean.setClass_name("全部");
                bean.setClass_id("");
                classes.add(bean);
                showClassDialog();
                return;
            }

            loadClasses();
        } else if (id == R.id.tv_reset) {
            // Reset clears the three filter views and their ids, empties the search box and turns
            // its focus off, then reloads page 1.
            schoolView.setText("全部");
            schoolView.setTag("");

            gradeView.setText("全部");
            gradeView.setTag("");

            classView.setText("全部");
            classView.setTag("");

            searchEdit.setText("");
            searchEdit.setFocusable(false);

            this.schoolId = "";
            this.classId = "";
            this.gradeId = "";
            this.pageNum = 1;

            loadStudents();
        } else if (id == R.id.tv_stu_add) {
            openActivityAndFinish(UserAddActivity.class, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 学生列表
     */
    public void loadStudents() {
        // Every request carries all filters, the trimmed search text and the page, so any path
        // that calls this uses the latest field values.
        Map<String, Object> params = new HashMap<>();
        params.put("school_id", schoolId);
        params.put("class_id", classId);
        params.put("group_id", gradeId);
        params.put("key", searchEdit.getText().toString().trim());
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);

        // The application context is passed instead of this activity.
        ApiRepository.getStudents(BaseApplication.getAppContext(), params).subscribe(new ResultObserver<ListModel<StudentBean>>() {
            @Override
            public void onSuccess(ListModel<StudentBean> listModel) {
                LoadingDialog2.dismiss();
                // A missing body only stops the refresh spinner; the list already shown stays as
                // it is.
                if (listModel == null || listModel.getList() == null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // Page 1 means a refresh or a filter change, so the old rows go; later pages are
                // appended.
                if (pageNum == 1) {
                    students.clear();
                }
                students.addAll(listModel.getList());
                adapter.notifyDataSetChanged();

                // With pageSize 20, a page of 13 rows sets TheEnd and stops load-more; exactly 20
                // rows leave it Idle so another page can be requested.
                if (pageSize > listModel.getList().size()) {
                    autoLoadListView.setState(LoadingFooter.State.TheEnd);
                } else {
                    autoLoadListView.setState(LoadingFooter.State.Idle);
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment from onLoadMore: if page 3 fails pageNum goes back to 2,
                // and the next load-more asks for page 3 again; page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                LoadingDialog2.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
