package vn

import bc.PickerRepository

/** What the child picker does with its data. */
class PickerUseCase(val repository: PickerRepository)
