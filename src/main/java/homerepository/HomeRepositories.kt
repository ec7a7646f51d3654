package homerepository

/*
 * The enterprise home's data sources the home view model (HomeMhpViewModel) is built with. Its callers only hold
 * them; no member of any is called in the tree.
 */

class BenefitsRepository

class ProfileRepository

class ClaimsRepository

class PlanRepository

class CoverageRepository

class ProviderRepository

class DocumentRepository

class MessageRepository
