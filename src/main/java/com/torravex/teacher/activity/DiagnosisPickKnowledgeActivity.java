/*
 * Lets the teacher browse a tree of knowledge points stored in a local SQLite database and pick
 * leaf points, starting from a preselected set passed in by id. initView makes sure the database
 * file is present, opens a DAO session and hooks a search watcher. initData then fixes the subject
 * filter, loads the preselected points and shows the top level. Clicking a node with children
 * drills into them and clicking a leaf toggles its selection. The forward button moves up a level
 * or out of a search, and the confirm and back actions show the selection in a dialog.
 */
package com.torravex.teacher.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.apkfuns.logutils.LogUtils;
import com.torravex.teacher.R;
import com.torravex.teacher.adapter.SelectableItemAdapter;
import com.torravex.teacher.greendao.DaoMaster;
import com.torravex.teacher.greendao.DaoSession;
import com.torravex.teacher.greendao.DevOpenHelper;
import com.torravex.teacher.greendao.Knowledge;
import com.torravex.teacher.greendao.knowledgeDao;
import com.torravex.teacher.util.KnowledgeDbHelper;
import com.torravex.teacher.util.StringUtils;
import com.torravex.teacher.util.ToastUtil;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DiagnosisPickKnowledgeActivity extends BaseActivity {

    @Bind(R.id.mKnowledgeListView)
    ListView mKnowledgeListView;
    @Bind(R.id.mSearchEditText)
    EditText mSearchEditText;

    /**
     * Shares selectedKnowledge with this adapter, so changing that list and calling
     * notifyDataSetChanged is enough to refresh the marks.
     */
    SelectableItemAdapter<Knowledge> knowledgeAdapter;

    ArrayList<Knowledge> selectedKnowledge;

    /**
     * True only while the list shows search results. searchKnowledge sets it and the tree queries
     * clear it, which tells onForwardButtonClick whether to go straight to the top level.
     */
    private boolean searching;
    private DaoSession daoSession;
    /**
     * Subjects that every query is limited to; initSubjects sets it, and it must run before any
     * query.
     */
    private List<Integer> subjectIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_knowledge;
    }

    @Override
    protected String getTitleText() {
        return "选择知识点";
    }

    @Override
    protected void initView() {

        // The copy is attempted before the session is opened, and a failed copy is only logged, so
        // opening still proceeds. Every query needs the daoSession that openDatabase sets.
        copyDatabase();
        openDatabase();
        addSearchListener();

    }

    @Override
    protected void initData() {
        searching = false;
        // Comes first because loadSelectedKnowledge and queryAll build on subjectIds.
        initSubjects();
        selectedKnowledge = loadSelectedKnowledge();
        updateSelectedTitle();
        knowledgeAdapter = new SelectableItemAdapter<Knowledge>(this, queryAll(), selectedKnowledge);
        mKnowledgeListView.setAdapter(knowledgeAdapter);
    }

    private ArrayList<Knowledge> loadSelectedKnowledge() {
        ArrayList<Knowledge> knowledgeList;
        // knowledgeIds is a JSON array of ids. A missing extra or an empty array yields an empty
        // but mutable list, which later toggles add to.
        JSONArray ids = JSON.parseArray(getIntent().getStringExtra("knowledgeIds"));
        LogUtils.d(ids);
        if(ids == null || ids.size() == 0) {
            knowledgeList = new ArrayList<Knowledge>();
        } else {
            // The ids still pass the subject and usability filter, so preselected points outside
            // subjectIds or marked unusable are dropped.
            Query<Knowledge> query = buildQuery()
                    .where(knowledgeDao.Properties.id.in(ids))
                    .build();
            if(query.list().size() == 0) {
                knowledgeList = new ArrayList<Knowledge>();
            } else {
                // Copied into an ArrayList because item clicks change the selection in place.
                knowledgeList = new ArrayList<Knowledge>(query.list());
            }
        }
        return knowledgeList;
    }

    private void initSubjects() {

        subjectIds = new ArrayList<Integer>();
        // 206 is both the default and a marker, and it expands to the four subject ids below. Any
        // other value filters on that subject alone.
        int subject = getIntent().getIntExtra("subject", 206);
        LogUtils.d("subject:" + subject);
        if (subject == 206) {
            subjectIds.add(204);
            subjectIds.add(205);
            subjectIds.add(207);
            subjectIds.add(208);
        } else
            subjectIds.add(subject);

    }


    private void copyDatabase() {
        KnowledgeDbHelper dbHelper = new KnowledgeDbHelper(this);
        if (!dbHelper.isDatabaseExists()) {
            LogUtils.d("copy数据库");
            try {
                dbHelper.copyDatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void openDatabase() {
        DevOpenHelper helper = new DevOpenHelper(this, "knowledge.db", null);
        SQLiteDatabase database = helper.getWritableDatabase();
        daoSession = new DaoMaster(database).newSession();
    }


    private void addSearchListener() {
        mSearchEditText.addTextChangedListener(new DiagnosisSearchTextWatcher(this));
    }

    private knowledgeDao getKnowledgeDao() {
        return daoSession.getKnowledgeDao();
    }

    @OnClick(R.id.mSearchButton)
    public void onSearchButtonClick(View view) {
        refreshList();
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the clicked button's window token to close the soft keyboard after the list is
        // refreshed.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    final void refreshList() {
        String key = mSearchEditText.getText().toString();

        List<Knowledge> currentList;
        // Empty text returns to the top level of the tree; any other text gives the flat search
        // result.
        if (StringUtils.isEmpty(key)) {
            currentList = queryAll();
        } else {
            currentList = searchKnowledge(key);
        }

        knowledgeAdapter.replaceItems(currentList);

    }


    @OnItemClick(R.id.mKnowledgeListView)
    public void onKnowledgeItemClick(int position) {
        Knowledge knowledge = (Knowledge) mKnowledgeListView.getItemAtPosition(position);
        // The clicked item's id is used as a parentId. No children means it is a leaf and can be
        // toggled; otherwise the list descends one level and the selection stays as it is.
        List<Knowledge> currentList =  queryByParentId(knowledge.getId());
        if(currentList.size() == 0) {
            // contains and remove rely on Knowledge's equality, so a second click on the same
            // point removes it.
            if(selectedKnowledge.contains(knowledge)) {
                selectedKnowledge.remove(knowledge);
            } else {
                selectedKnowledge.add(knowledge);
            }
            knowledgeAdapter.notifyDataSetChanged();
            updateSelectedTitle();
        } else {
            knowledgeAdapter.replaceItems(currentList);
        }
    }

    @Override
    public void onButtonClick() {
        // With nothing selected, the confirm action only shows a toast.
        if(selectedKnowledge.size() == 0) {
            ToastUtil.show(this, "未选任何知识点");
        } else {
            showSelectedDialog();
        }
    }

    @Override
    public void onBack() {
        // Back leaves directly only when nothing is picked; otherwise it first shows the picked
        // points.
        if(selectedKnowledge.size() == 0) {
            super.onBack();
        } else {
            showSelectedDialog();
        }
    }

    private void showSelectedDialog() {

        // items is a snapshot, so unticking a point inside the dialog keeps it listed while the
        // shared selectedKnowledge loses it.
        final ArrayList<Knowledge> items = new ArrayList<Knowledge>(selectedKnowledge);
        final SelectableItemAdapter<Knowledge> adapter = new SelectableItemAdapter<Knowledge>(this, items, selectedKnowledge);

        new AlertDialog.Builder(this)
                .setTitle("已选知识点")
                .setCancelable(true)
                .setNegativeButton("继续选择", new DiagnosisPickContinueListener(this))
                .setAdapter(adapter, new DiagnosisKnowledgeSelectListener(this, items, adapter))
                .setPositiveButton("选择完毕", new DiagnosisPickDoneListener(this))
                .show();

    }


    final void updateSelectedTitle() {
        // For example, three picked points give the label 已选[3].
        showButton("已选[" + selectedKnowledge.size() + "]");
    }

    @OnClick(R.id.forwardButton)
    public void onForwardButtonClick() {
        // From search results, forward always returns to the top level.
        if (searching)
            knowledgeAdapter.replaceItems(queryAll());
        else {
            Knowledge first = (Knowledge) mKnowledgeListView.getItemAtPosition(0);
            // When the first visible item's node path matches the three-part slash pattern, its
            // first 32 characters are used as a parentId and that node's children are listed. A
            // null first item or any other path returns to the top level.
            if (first != null && StringUtils.matches(first.getNodePath(), "\\S*/\\S*/\\S*")) {
                String parentPath = first.getNodePath().substring(0, 32);
                knowledgeAdapter.replaceItems(queryByParentId(parentPath));
            } else
                knowledgeAdapter.replaceItems(queryAll());
        }
    }


    private QueryBuilder<Knowledge> buildQuery() {
        // Every list shown goes through this base filter on subject and isUsable, so the same
        // subject rules apply to browsing, search and the preselection.
        return getKnowledgeDao().queryBuilder()
                .where(knowledgeDao.Properties.subject.in(subjectIds))
                .where(knowledgeDao.Properties.isUsable.eq(true));
    }

    private List<Knowledge> searchKnowledge(String key) {
        searching = true;
        // The key sits inside a LIKE pattern, so % and _ in it act as wildcards. Only nodes with
        // hasChild false are returned, so search results are points that can be selected directly.
        return buildQuery()
                .where(knowledgeDao.Properties.name.like("%" + key + "%"))
                .where(knowledgeDao.Properties.hasChild.eq(false))
                .build().list();
    }

    private List<Knowledge> queryAll() {
        searching = false;
        return buildQuery()
                .where(knowledgeDao.Properties.parentId.eq(""))
                .build().list();
    }

    private List<Knowledge> queryByParentId(String parentId) {
        searching = false;
        return buildQuery()
                .where(knowledgeDao.Properties.parentId.eq(parentId))
                .build().list();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // closes the database that openDatabase opened
        daoSession.getDatabase().close();
    }
}
