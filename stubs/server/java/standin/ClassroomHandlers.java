package standin;

final class ClassroomHandlers {
    private ClassroomHandlers() {
    }

    static void register(StandInServer srv) {
    }
}
