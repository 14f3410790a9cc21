/*
 * Builds the in-memory question lists that a questionnaire screen walks through in order. Each
 * list is flat: a type-1 section heading is followed by the question items that belong to it, and
 * list position is the display order. getDefaultQuestions fills every title and answer from
 * literals in the code. getVisionQuestions takes its question titles from four string-array
 * resources of the given Activity. Neither method keeps any state, so each call returns a new list
 * that the caller owns and may change.
 */
package com.telrovik.utils;

import com.telrovik.history.R;
import android.app.Activity;

import com.veltevik.net.bean.record.QuestionItemBean;

import java.util.ArrayList;
import java.util.List;

// Item types: 1 = section title, 2 = question with four answers, 3 = question with six answers
public class QuestionBank {

    /**
     * Returns 22 items: headings at indices 0, 2 and 6, question 1 at index 1, questions 2–4 at
     * indices 3–5 and questions 5–19 at indices 7–21. Each question's number is part of its title
     * text, so inserting or moving a question means editing the numbers in the later titles by
     * hand.
     */
    public static List<QuestionItemBean> getDefaultQuestions() {
        List<QuestionItemBean> questions = new ArrayList<QuestionItemBean>();


        // Each heading sets only type and title; no answer setter is called for type-1 items.
        QuestionItemBean titleItem = new QuestionItemBean();
        titleItem.setType(1);
        titleItem.setTitle("总体视力");
        questions.add(titleItem);

        // Questions 1 to 4 are type 2, so only answer slots 01 to 04 are set.
        QuestionItemBean questionItem = new QuestionItemBean();
        questionItem.setType(2);
        questionItem.setTitle("1、总体视力:您觉得您的视力情况怎么样?");

        questionItem.setAnswer01("很好");
        questionItem.setAnswer02("一般");
        questionItem.setAnswer03("比较差");
        questionItem.setAnswer04("极差");
        questions.add(questionItem);

        // A new bean is created rather than reusing the old one. The list holds references, so
        // calling setters on the same object again would also change the item that was already
        // added.
        titleItem = new QuestionItemBean();
        titleItem.setType(1);
        titleItem.setTitle("心理状态");
        questions.add(titleItem);

        // Questions 2 to 4 share one frequency scale, ordered from never to very often in slots 01
        // to 04.
        questionItem = new QuestionItemBean();
        questionItem.setType(2);
        questionItem.setTitle("2、您是否担心视力越来越差?");

        questionItem.setAnswer01("从不");
        questionItem.setAnswer02("偶尔");
        questionItem.setAnswer03("经常");
        questionItem.setAnswer04("非常频繁");
        questions.add(questionItem);

        questionItem = new QuestionItemBean();
        questionItem.setType(2);
        questionItem.setTitle("3、您是否经常因为视觉问题有些负面的情绪？");

        questionItem.setAnswer01("从不");
        questionItem.setAnswer02("偶尔");
        questionItem.setAnswer03("经常");
        questionItem.setAnswer04("非常频繁");
        questions.add(questionItem);

        questionItem = new QuestionItemBean();
        questionItem.setType(2);
        questionItem.setTitle("4、你是否经常感觉易怒、焦虑或者比较脆弱？");

        questionItem.setAnswer01("从不");
        questionItem.setAnswer02("偶尔");
        questionItem.setAnswer03("经常");
        questionItem.setAnswer04("非常频繁");
        questions.add(questionItem);

        // This heading introduces the type-3 block that runs to the end of the list, questions 5
        // to 19.
        titleItem = new QuestionItemBean();
        titleItem.setType(1);
        titleItem.setTitle("您是否因为视力问题，做以下事情存在困难？");
        questions.add(titleItem);

        // Type-3 items reuse the four-step difficulty scale in slots 01 to 04 and add two more
        // choices.
        questionItem = new QuestionItemBean();
        questionItem.setType(3);
        questionItem.setTitle("5、白天独自出门？");

        questionItem.setAnswer01("一点也不困难");
        questionItem.setAnswer02("有一点困难");
        questionItem.setAnswer03("中等程度困难");
        questionItem.setAnswer04("非常困难");

        // Slots 05 and 06 record that the activity is not done, split by whether sight is the
        // reason. They are set only on type-3 items.
        questionItem.setAnswer05("因视力问题而不做");
        questionItem.setAnswer06("因非视力问题而不做");
        questions.add(questionItem);

        questionItem = new QuestionItemBean();
        questionItem.setType(3);
        questionItem.setTitle("6、在夜间或昏暗光线下出行？");

        questionItem.setAnswer01("一点也不困难");
        questionItem.setAnswer02("有一点困难");
        questionItem.setAnswer03("中等程度困难");
        questionItem.setAnswer04("非常困难");

        questionItem.setAnswer05("因视力问题而不做");
        questionItem.setAnswer06("因非视力问题而不做");
        questions.add(questionItem);

        questionItem = new QuestionItemBean();
        questionItem.setType(3);
        questionItem.setTitle("7、在陌生的环境中行走？");

        questionItem.setAnswer01("一点也不困难");
        questionItem.setAnswer02("有一点困难");
        questionItem.setAnswer03("中等程度困难");
        questionItem.setAnswer04("非常困难");

        questionItem.setAnswer05("因视力问题而不做");
        questionItem.setAnswer06("因非视力问题而不做");
        questions.add(questionItem);

        questionItem = new QuestionItemBean();
        questionItem.setType(3);
        questionItem.setTitle("8、在高低不平整的路上行走，如上下台阶、楼梯等？");

        questionItem.setAnswer01("一点也不困难");
        questionItem.setAnswer02("有一点困难");
        questionItem.setAnswer03("中等程度困难");
        questionItem.setAnswer04("非常困难");

        questionItem.setAnswer05("因视力问题而不做");
        questionItem.setAnswer06("因非视力问题而不做");
        questions.add(questionItem);

        questionItem = new QuestionItemBean();
        questionItem.setType(3);
        questionItem.setTitle("9、独自乘车？");

        questionItem.setAnswer01("一点也不困难");
        questionItem.setAnswer02("有一点困难");
        questionItem.setAnswer03("中等程度困难");
        questionItem.setAnswer04("非常困难");

        questionItem.setAnswer05("因视力问题而不做");
        questionItem.setAnswer06("因非视力问题而不做");
        questions.add(questionItem);

        questionItem = new QuestionItemBean();
        questionItem.setType(3);
        questionItem.setTitle("10、辨认路标、门牌、车牌、交通信号灯？");

        questionItem.setAnswer01("一点也不困难");
        questionItem.setAnswer02("有一点困难");
        questionItem.setAnswer03("中等程度困难");
        questionItem.setAnswer04("非常困难");

        questionItem.setAnswer05("因视力问题而不做");
        questionItem.setAnswer06("因非视力问题而不做");
        questions.add(questionItem);

        // The same six answers repeat unchanged for every type-3 question. Any change to the scale
        // must be made in each block separately.
        questionItem = new QuestionItemBean();
        questionItem.setType(3);
        questionItem.setTitle("11、看电视时辨认字幕或者画面？");
        questionItem.setAnswer01("一点也不困难");
        questionItem.setAnswer02("有一点困难");
        questionItem.setAnswer03("中等程度困难");
        questionItem.setAnswer04("非常困难");

        questionItem.setAnswer05("因视力问题而不做");
        questionItem.setAnswer06("因非视力问题而不做");
        questions.add(questionItem);

        questionItem = new QuestionItemBean();
        questionItem.setType(3);
        questionItem.setTitle("12、在比较近的距离内辨认出熟悉人面庞？");

        questionItem.setAnswer01("一点也不困难");
        questionItem.setAnswer02("有一点困难");
        questionItem.setAnswer03("中等程度困难");
        questionItem.setAnswer04("非常困难");

        questionItem.setAnswer05("因视力问题而不做");
        questionItem.setAnswer06("因非视力问题而不做");
        questions.add(questionItem);

        questionItem = new QuestionItemBean();
        questionItem.setType(3);
        questionItem.setTitle("13、购物时选择物品款式、质量、价目表，辨认钱币等？ ");

        questionItem.setAnswer01("一点也不困难");
        questionItem.setAnswer02("有一点困难");
        questionItem.setAnswer03("中等程度困难");
        questionItem.setAnswer04("非常困难");

        questionItem.setAnswer05("因视力问题而不做");
        questionItem.setAnswer06("因非视力问题而不做");
        questions.add(questionItem);

        questionItem = new QuestionItemBean();
        questionItem.setType(3);
        questionItem.setTitle("14、参加亲朋好友聚会？");

        questionItem.setAnswer01("一点也不困难");
        questionItem.setAnswer02("有一点困难");
        questionItem.setAnswer03("中等程度困难");
        questionItem.setAnswer04("非常困难");

        questionItem.setAnswer05("因视力问题而不做");
        questionItem.setAnswer06("因非视力问题而不做");
        questions.add(questionItem);

        questionItem = new QuestionItemBean();
        questionItem.setType(3);
        questionItem.setTitle("15、在自己熟悉的地方寻找物品？");

        questionItem.setAnswer01("一点也不困难");
        questionItem.setAnswer02("有一点困难");
        questionItem.setAnswer03("中等程度困难");
        questionItem.setAnswer04("非常困难");

        questionItem.setAnswer05("因视力问题而不做");
        questionItem.setAnswer06("因非视力问题而不做");
        questions.add(questionItem);

        questionItem = new QuestionItemBean();
        questionItem.setType(3);
        questionItem.setTitle("16、日常家务活动，如做饭、打扫、洗衣服等？");

        questionItem.setAnswer01("一点也不困难");
        questionItem.setAnswer02("有一点困难");
        questionItem.setAnswer03("中等程度困难");
        questionItem.setAnswer04("非常困难");

        questionItem.setAnswer05("因视力问题而不做");
        questionItem.setAnswer06("因非视力问题而不做");
        questions.add(questionItem);

        questionItem = new QuestionItemBean();
        questionItem.setType(3);
        questionItem.setTitle("17、使用家用电器，如电视机、洗衣机、冰箱等？");

        questionItem.setAnswer01("一点也不困难");
        questionItem.setAnswer02("有一点困难");
        questionItem.setAnswer03("中等程度困难");
        questionItem.setAnswer04("非常困难");

        questionItem.setAnswer05("因视力问题而不做");
        questionItem.setAnswer06("因非视力问题而不做");
        questions.add(questionItem);

        questionItem = new QuestionItemBean();
        questionItem.setType(3);
        questionItem.setTitle("18、使用电话，拨电话号码、辨认来电号码？");

        questionItem.setAnswer01("一点也不困难");
        questionItem.setAnswer02("有一点困难");
        questionItem.setAnswer03("中等程度困难");
        questionItem.setAnswer04("非常困难");

        questionItem.setAnswer05("因视力问题而不做");
        questionItem.setAnswer06("因非视力问题而不做");
        questions.add(questionItem);

        // Question 19 is the last item added, so it ends up at index 21.
        questionItem = new QuestionItemBean();
        questionItem.setType(3);
        questionItem.setTitle("19、阅读常规字体，如报纸和书刊上的常规字体？");

        questionItem.setAnswer01("一点也不困难");
        questionItem.setAnswer02("有一点困难");
        questionItem.setAnswer03("中等程度困难");
        questionItem.setAnswer04("非常困难");

        questionItem.setAnswer05("因视力问题而不做");
        questionItem.setAnswer06("因非视力问题而不做");
        questions.add(questionItem);

        // Every item has a type and a title; items with answers carry exactly four or six of them,
        // matching their type.
        return questions;
    }

    /**
     * The list has four fixed headings plus one type-2 item for each entry in the four string
     * arrays. For example, arrays of lengths 3, 2, 4 and 5 give 18 items, with headings at indices
     * 0, 4, 7 and 12. Only type and title are set on these questions, and no answer text is
     * assigned here. A null activity throws NullPointerException at the first getResources call.
     */
    public static List<QuestionItemBean> getVisionQuestions(Activity activity) {
        List<QuestionItemBean> questions = new ArrayList<QuestionItemBean>();


        // The first heading is added before any resources are read, so it always sits at index 0.
        QuestionItemBean title = new QuestionItemBean();
        title.setType(1);
        title.setTitle("近视力、行走和照明：您有哪些问题");
        questions.add(title);

        // An empty array adds no questions, but its heading is still added, so two headings can
        // end up next to each other.
        String[] strs = activity.getResources().getStringArray(R.array.lvqol_questions);

        // Questions keep the order of the resource array, which is the only ordering applied.
        for (int i = 0; i < strs.length; i++) {

            QuestionItemBean questionItem = new QuestionItemBean();
            questionItem.setType(2);
            questionItem.setTitle(strs[i]);
            questions.add(questionItem);

        }

        // A local bean is created for each question inside the loop, so no two list entries share
        // one object.
        title = new QuestionItemBean();
        title.setType(1);
        title.setTitle("调整：由于您的视力问题，您是否");
        questions.add(title);

        // The same array variable is reused for each resource; only the block that follows reads
        // the newly loaded values.
        strs = activity.getResources().getStringArray(R.array.lvqol_questions_two);
        for (int i = 0; i < strs.length; i++) {

            QuestionItemBean questionItem = new QuestionItemBean();
            questionItem.setType(2);
            questionItem.setTitle(strs[i]);
            questions.add(questionItem);

        }

        // The third and fourth headings are literal strings in the code, while their questions
        // come from resources. Changing one does not change the other.
        title = new QuestionItemBean();
        title.setType(1);
        title.setTitle("阅读和精细工作：用阅读助视器/眼镜，如应用，有何问题");
        questions.add(title);

        // The third block follows the same pattern: load the array, then add one type-2 item per
        // string.
        strs = activity.getResources().getStringArray(R.array.lvqol_questions_three);
        for (int i = 0; i < strs.length; i++) {

            QuestionItemBean questionItem = new QuestionItemBean();
            questionItem.setType(2);
            questionItem.setTitle(strs[i]);
            questions.add(questionItem);

        }


        // The last heading comes straight before the final resource block, so it is followed only
        // by that array's questions.
        title = new QuestionItemBean();
        title.setType(1);
        title.setTitle("日常生活和活动：用阅读助视器/眼镜，如应用，有何问题");
        questions.add(title);

        // Strings from this array become the tail of the list, after every other block.
        strs = activity.getResources().getStringArray(R.array.lvqol_questions_four);
        for (int i = 0; i < strs.length; i++) {

            QuestionItemBean questionItem = new QuestionItemBean();
            questionItem.setType(2);
            questionItem.setTitle(strs[i]);
            questions.add(questionItem);

        }
        // The returned list is mutable, and the caller may add or remove items without affecting
        // later calls.
        return questions;
    }

}
