/*
 * Holds one mutable static integer identifier, read by name without an instance.
 */
package app.resources;

public abstract class CareCardIds
{
public static int care_card_status_code = 2131427333;
}
