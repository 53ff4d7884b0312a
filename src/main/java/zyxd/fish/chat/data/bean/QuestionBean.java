package zyxd.fish.chat.data.bean;

/** A "TacitQA" IM payload: the question and, once given, the answer. */
public class QuestionBean {
    public Body body;

    public static class Body {
        public String question;
        public String answer;
    }
}
