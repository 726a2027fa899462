package app.app.core.core.core.state;

/**
 * Maps each LoadState ordinal to a stable case number from 1 to 4, so switches stay valid if enum
 * constants are reordered.
 */
public final class StateSwitchMap {
    public static final int[] $SwitchMap$app$app$core$core$core$state$LoadState = new int[LoadState.values().length];

    static {
        $SwitchMap$app$app$core$core$core$state$LoadState[LoadState.Complete.ordinal()] = 1;
        $SwitchMap$app$app$core$core$core$state$LoadState[LoadState.Loading.ordinal()] = 2;
        $SwitchMap$app$app$core$core$core$state$LoadState[LoadState.Fail.ordinal()] = 3;
        $SwitchMap$app$app$core$core$core$state$LoadState[LoadState.End.ordinal()] = 4;
    }
}
