package standin;

final class ResultHandlers {
    private ResultHandlers() {
    }

    static void register(StandInServer srv) {
    }
}
