package standin;

final class PracticeHandlers {
    private PracticeHandlers() {
    }

    static void register(StandInServer srv) {
    }
}
