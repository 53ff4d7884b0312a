package app.api;

/** Monitor of PersonaHomeLoader.loadPersona. */
final class PersonaLock {
    private PersonaLock() {}
}
