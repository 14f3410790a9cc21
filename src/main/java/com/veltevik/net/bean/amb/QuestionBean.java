package com.veltevik.net.bean.amb;

import com.renvovik.commonlib.base.BaseApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class QuestionBean {
    private ArrayList<QuestionData> data;

    public ArrayList<QuestionData> getData() {
        return data;
    }

    public static class QuestionData {
        private String question;
        private ArrayList<String> options;

        public String getQuestion() {
            return question;
        }

        public ArrayList<String> getOptions() {
            return options;
        }
    }

    /**
     * The fixed question list ships as the asset questions.json, in the shape this bean parses:
     * {"data":[{"question":"...","options":["...","...","...","..."]}, ...]}. Any read failure is only
     * printed and leaves the text empty.
     */
    public static String getQuestionString() {
        StringBuilder text = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    BaseApplication.getAppContext().getAssets().open("questions.json"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
