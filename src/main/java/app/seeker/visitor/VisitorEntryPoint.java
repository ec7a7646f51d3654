package app.seeker.visitor;

/**
 * The injector of the visitor welcome screen (SeekerVisitorHomeActivity) that its activity
 * component gives; InjectorListener casts the component to it and sets the screen's auth helper
 * from the component's module, so it declares no members.
 */
public interface VisitorEntryPoint {
}
