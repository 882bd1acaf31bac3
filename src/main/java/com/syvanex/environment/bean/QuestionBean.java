package com.syvanex.environment.bean;

import java.util.List;

/**
 * A question shown at h:m:s of a lesson video; type 1 is single choice, 2 multiple.
 */
public class QuestionBean {
    private int type;
    private String title;
    private List<AnswerVoListBean> answerVoList;
    /**
     * The show time is h:m:s; for example, h 0, m 2, s 30 is 150 seconds into the video.
     */
    private int h;
    private int m;
    private int s;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<AnswerVoListBean> getAnswerVoList() {
        return answerVoList;
    }

    public int getH() {
        return h;
    }

    public int getM() {
        return m;
    }

    public int getS() {
        return s;
    }

    /**
     * An answer: correct 1 is right; select is the dialog's own state.
     */
    public static class AnswerVoListBean {
        private String title;
        private String answer;
        /**
         * An int, so an absent key reads 0, which counts as not right.
         */
        private int correct;
        /**
         * Transient, so parsing leaves it false; the dialog sets it as the user picks.
         */
        private transient boolean select;

        public String getTitle() {
            return title;
        }

        public String getAnswer() {
            return answer;
        }

        public int getCorrect() {
            return correct;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
