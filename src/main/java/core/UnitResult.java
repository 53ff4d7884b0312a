package core;

/** The "no value" result of a block handed to DelayTaskRunner (blocks return null). */
public final class UnitResult {
    private UnitResult() {
    }
}
