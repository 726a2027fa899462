/*
 * Maps each LoadState constant's ordinal to a fixed case number from 1 to 4; any constant not
 * assigned here stays 0.
 */
package app.app.core.core.core.state;

public final class StateSwitchMap {
    public static final int[] LOAD_STATE_CASES = new int[LoadState.values().length];

    static {
        LOAD_STATE_CASES[LoadState.Complete.ordinal()] = 1;
        LOAD_STATE_CASES[LoadState.Loading.ordinal()] = 2;
        LOAD_STATE_CASES[LoadState.Fail.ordinal()] = 3;
        LOAD_STATE_CASES[LoadState.End.ordinal()] = 4;
    }
}
