package zp

/** Where the device is, for the day care centres' map; the map calls none of its members yet. */
interface ILocationProvider
