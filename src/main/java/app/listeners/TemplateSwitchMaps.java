/*
 * Declares an abstract class with no members, so it carries no state or behavior.
 */
package app.listeners;

public abstract class TemplateSwitchMaps {

}
