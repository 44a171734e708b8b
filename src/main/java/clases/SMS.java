package clases;

/**
 * Text-message sender held by Utilitis. Nothing in the program sends a message through it yet, so
 * it carries no members.
 */
public class SMS {
}
