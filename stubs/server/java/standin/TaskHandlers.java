package standin;

final class TaskHandlers {
    private TaskHandlers() {
    }

    static void register(StandInServer srv) {
    }
}
