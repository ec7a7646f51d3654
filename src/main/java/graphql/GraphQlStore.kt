package graphql

/** The compose graph's store binding; the compose use case is built over it and keeps it. */
class GraphQlStore
