package usecases

import guidedflow.GuidedMhpFlow

/** The guided seeker home over its flow of steps. */
class GuidedMhpUseCase(val flow: GuidedMhpFlow)
