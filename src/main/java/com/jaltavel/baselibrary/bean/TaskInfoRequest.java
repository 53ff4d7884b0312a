package com.jaltavel.baselibrary.bean;

/**
 * Claims the reward of a task: a = user id, b = task id.
 */
public class TaskInfoRequest {
    private final long a;
    private final int b;

    public TaskInfoRequest(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TaskInfoRequest{" + "a=" + a + ", b=" + b + '}';
    }
}
