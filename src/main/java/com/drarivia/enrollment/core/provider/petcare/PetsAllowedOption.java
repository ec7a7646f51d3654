package com.drarivia.enrollment.core.provider.petcare;

/**
 * Whether boarded dogs may go on the furniture (petsAllowedOnFurniture); no code of the tree names the server's option
 * ids for it, so each option goes by its own name.
 */
public enum PetsAllowedOption {
    NO,
    YES,
    YES_BUT_NOT_ON_BED;

    public final String optionId = name();
}
