package usecase

import graphql.GraphQlStore

/** The compose screen's use case, built over the graph's store. */
class ComposeUseCase(val store: GraphQlStore)
