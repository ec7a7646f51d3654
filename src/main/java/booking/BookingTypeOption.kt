package booking

/** A choice of how a backup-care or reimbursed booking spans its days; [BookingType] holds the choices. */
interface BookingTypeOption
