package com.jaltavel.baselibrary.bean;

/**
 * The server's answer to claiming a task reward: b = the reward given.
 */
public class TaskInfoResponds {
    private Reward b;

    public Reward getB() {
        return b;
    }

    /** A reward: b = its unit (金币/钻石), c = the amount. */
    public static class Reward {
        private String b;
        private int c;

        public String getB() {
            return b;
        }

        public int getC() {
            return c;
        }
    }

    @Override
    public String toString() {
        return "TaskInfoResponds{" + "b=" + (b == null ? null : b.b + " x" + b.c) + '}';
    }
}
