/*
 * Assembles the app's dependency graph once, when the component is built, and then fills the
 * injectable fields of ten activities and eight fragments on request. The inputs are two objects
 * set on the Builder. An AppDependencies supplies the repository, session, subscriptions, Gson and
 * RequireAccountPresenter through five small delegating providers. A LoadingDialogHelper supplies
 * the Context and Dialog through ContextModule and DialogModule. initialize() chains these into
 * per-type members injectors and factory providers, where each injector feeds a provider that
 * feeds the next injector. Callers must go builder(), set both inputs, build(), and only then call
 * the inject overloads.
 */
package com.alnotor.addme.component;

import android.app.Dialog;
import android.content.Context;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.api.RequireAccountPresenter;
import com.alnotor.addme.common.util.AdsController;
import com.alnotor.addme.common.util.AdsControllerFactory;
import com.alnotor.addme.di.module.ContextModule;
import com.alnotor.addme.di.module.DialogModule;
import com.alnotor.addme.di.LoadingDialogHelper;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.adapter.MainPagerAdapter;
import com.alnotor.addme.view.adapter.MainPagerAdapterFactory;
import com.alnotor.addme.view.adapter.MainPagerAdapterMembersInjector;
import com.alnotor.addme.view.adapter.MainSettingsAdapter;
import com.alnotor.addme.view.adapter.MainSettingsAdapterFactory;
import com.alnotor.addme.view.adapter.ProfileList;
import com.alnotor.addme.view.adapter.ProfileListFactory;
import com.alnotor.addme.view.adapter.ProfileListMembersInjector;
import com.alnotor.addme.view.adapter.SettingsAdapter;
import com.alnotor.addme.view.adapter.SettingsAdapterFactory;
import com.alnotor.addme.view.adapter.SettingsAdapterMembersInjector;
import com.alnotor.addme.view.activity.BuyCoinsActivity;
import com.alnotor.addme.view.activity.BuyCoinsActivityMembersInjector;
import com.alnotor.addme.view.activity.EditMyProfileActivity;
import com.alnotor.addme.view.activity.EditMyProfileActivityMembersInjector;
import com.alnotor.addme.view.activity.FeatureMeActivity;
import com.alnotor.addme.view.activity.FeatureMeActivityMembersInjector;
import com.alnotor.addme.view.activity.ForgotPasswordActivity;
import com.alnotor.addme.view.activity.ForgotPasswordActivityMembersInjector;
import com.alnotor.addme.view.activity.LoginActivity;
import com.alnotor.addme.view.activity.LoginActivityMembersInjector;
import com.alnotor.addme.view.activity.MainActivity;
import com.alnotor.addme.view.activity.MainActivityMembersInjector;
import com.alnotor.addme.view.activity.ProfileDetailActivity;
import com.alnotor.addme.view.activity.ProfileDetailActivityMembersInjector;
import com.alnotor.addme.view.activity.RequireAccountActivity;
import com.alnotor.addme.view.activity.RequireAccountActivityMembersInjector;
import com.alnotor.addme.view.activity.SplashScreenActivity;
import com.alnotor.addme.view.activity.SplashScreenActivityMembersInjector;
import com.alnotor.addme.view.activity.VipUpgradeActivity;
import com.alnotor.addme.view.activity.VipUpgradeActivityMembersInjector;
import com.alnotor.addme.view.fragment.BasicInfoFragment;
import com.alnotor.addme.view.fragment.BasicInfoFragmentMembersInjector;
import com.alnotor.addme.view.fragment.ChangeTextFragment;
import com.alnotor.addme.view.fragment.ChangeTextFragmentMembersInjector;
import com.alnotor.addme.view.fragment.DailyLoginDialog;
import com.alnotor.addme.view.fragment.DailyLoginDialogFactory;
import com.alnotor.addme.view.fragment.NetworkProfilesFragment;
import com.alnotor.addme.view.fragment.NetworkProfilesFragmentMembersInjector;
import com.alnotor.addme.view.fragment.ProfileDetailFragment;
import com.alnotor.addme.view.fragment.ProfileDetailFragmentMembersInjector;
import com.alnotor.addme.view.fragment.ProfilePictureFragment;
import com.alnotor.addme.view.fragment.ProfilePictureFragmentMembersInjector;
import com.alnotor.addme.view.fragment.ProfileSettingsFragment;
import com.alnotor.addme.view.fragment.ProfileSettingsFragmentMembersInjector;
import com.alnotor.addme.view.fragment.RateDialog;
import com.alnotor.addme.view.fragment.RateDialogFactory;
import com.alnotor.addme.view.fragment.RateDialogMembersInjector;
import com.alnotor.addme.view.fragment.UnlockProfileDialog;
import com.alnotor.addme.view.fragment.UnlockProfileDialogFactory;
import com.alnotor.addme.view.fragment.UnlockProfileDialogMembersInjector;
import com.alnotor.addme.view.fragment.UserListFragment;
import com.alnotor.addme.view.fragment.UserListFragmentMembersInjector;
import com.alnotor.addme.view.fragment.UsersFragment;
import com.alnotor.addme.view.fragment.UsersFragmentFactory;
import com.alnotor.addme.view.fragment.UsersFragmentMembersInjector;
import com.alnotor.addme.viewmodel.BillingPresenter;
import com.alnotor.addme.viewmodel.BillingPresenterFactory;
import com.alnotor.addme.viewmodel.BillingPresenterMembersInjector;
import com.alnotor.addme.viewmodel.BuyCoinsViewModel;
import com.alnotor.addme.viewmodel.BuyCoinsViewModelFactory;
import com.alnotor.addme.viewmodel.BuyCoinsViewModelMembersInjector;
import com.alnotor.addme.viewmodel.EditMyProfileViewModel;
import com.alnotor.addme.viewmodel.EditMyProfileViewModelFactory;
import com.alnotor.addme.viewmodel.EditMyProfileViewModelMembersInjector;
import com.alnotor.addme.viewmodel.FeatureMeViewModel;
import com.alnotor.addme.viewmodel.FeatureMeViewModelFactory;
import com.alnotor.addme.viewmodel.FeatureMeViewModelMembersInjector;
import com.alnotor.addme.viewmodel.FeaturedViewModel;
import com.alnotor.addme.viewmodel.FeaturedViewModelFactory;
import com.alnotor.addme.viewmodel.FeaturedViewModelMembersInjector;
import com.alnotor.addme.viewmodel.GasSubscriptionViewModel;
import com.alnotor.addme.viewmodel.GasSubscriptionViewModelFactory;
import com.alnotor.addme.viewmodel.GasSubscriptionViewModelMembersInjector;
import com.alnotor.addme.viewmodel.LoginViewModel;
import com.alnotor.addme.viewmodel.LoginViewModelFactory;
import com.alnotor.addme.viewmodel.LoginViewModelMembersInjector;
import com.alnotor.addme.viewmodel.ProfileEditPresenter;
import com.alnotor.addme.viewmodel.ProfileEditPresenterFactory;
import com.alnotor.addme.viewmodel.ProfileEditPresenterMembersInjector;
import com.alnotor.addme.viewmodel.ProfileImageHelper;
import com.alnotor.addme.viewmodel.ProfileImageHelperFactory;
import com.alnotor.addme.viewmodel.ProfileImageHelperMembersInjector;
import com.alnotor.addme.viewmodel.ProfilePicturePresenter;
import com.alnotor.addme.viewmodel.ProfilePicturePresenterFactory;
import com.alnotor.addme.viewmodel.ProfilePicturePresenterMembersInjector;
import com.alnotor.addme.viewmodel.ProfilePresenter;
import com.alnotor.addme.viewmodel.ProfilePresenterFactory;
import com.alnotor.addme.viewmodel.ProfilePresenterMembersInjector;
import com.alnotor.addme.viewmodel.RateDialogPresenter;
import com.alnotor.addme.viewmodel.RateDialogPresenterFactory;
import com.alnotor.addme.viewmodel.RateDialogPresenterMembersInjector;
import com.alnotor.addme.viewmodel.RegisterViewModel2;
import com.alnotor.addme.viewmodel.RegisterViewModel2Factory;
import com.alnotor.addme.viewmodel.RegisterViewModel2MembersInjector;
import com.alnotor.addme.viewmodel.RequireAccountViewModel;
import com.alnotor.addme.viewmodel.RequireAccountViewModelFactory;
import com.alnotor.addme.viewmodel.RequireAccountViewModelMembersInjector;
import com.alnotor.addme.viewmodel.SettingFieldViewModel;
import com.alnotor.addme.viewmodel.SettingFieldViewModelFactory;
import com.alnotor.addme.viewmodel.SettingFieldViewModelMembersInjector;
import com.alnotor.addme.viewmodel.SettingMyProfileViewModel;
import com.alnotor.addme.viewmodel.SettingMyProfileViewModelFactory;
import com.alnotor.addme.viewmodel.SettingMyProfileViewModelMembersInjector;
import com.alnotor.addme.viewmodel.UnlockProfileViewModel;
import com.alnotor.addme.viewmodel.UnlockProfileViewModelFactory;
import com.alnotor.addme.viewmodel.UnlockProfileViewModelMembersInjector;
import com.alnotor.addme.viewmodel.UserListPresenter;
import com.alnotor.addme.viewmodel.UserListPresenterFactory;
import com.alnotor.addme.viewmodel.UserListPresenterMembersInjector;
import com.alnotor.addme.viewmodel.UsersModule;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import com.google.gson.Gson;
import javax.inject.Provider;

/**
 * Holds one provider or members injector per field, each named after the type it serves.
 */
public final class AppComponentImpl implements InjectionComponent {
  /**
   * This and the next four providers are the ones backed by AppDependencies. Their get() asks that
   * object again on every call, so whether two consumers share one repository depends entirely on
   * what AppDependencies returns.
   */
  private Provider<AddMeRepository> repositoryProvider;

  /**
   * This is the most widely passed dependency. The injectors behind all eighteen inject overloads
   * take it, as do most of the injectors in between.
   */
  private Provider<UserSession> userSessionProvider;

  /**
   * Every injector in initialize that takes repositoryProvider also takes this one, and the
   * reverse holds too, so the two travel as a pair.
   */
  private Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider;

  /**
   * Only the LoginViewModel injector receives this provider.
   */
  private Provider<Gson> gsonProvider;

  /**
   * This reaches five consumers: the RateDialog, RequireAccountActivity, FeaturedViewModel and
   * LoginViewModel injectors, plus the AdsController provider.
   */
  private Provider<RequireAccountPresenter> requireAccountPresenterProvider;

  /**
   * No inject overload uses this injector, so it affects MainPagerAdapter only through
   * mainPagerAdapterProvider.
   */
  private MembersInjector<MainPagerAdapter> mainPagerAdapterInjector;

  /**
   * This comes from the Builder's appModule, not from AppDependencies. Because build() rejects a
   * missing appModule, ContextModule.create always receives a non-null module here.
   */
  private Provider<Context> contextProvider;

  private Provider<MainPagerAdapter> mainPagerAdapterProvider;

  private Provider<MainSettingsAdapter> mainSettingsAdapterProvider;

  /**
   * This injector serves two paths: the direct inject(UsersFragment) overload and
   * UsersFragmentFactory, whose provider MainActivity receives. A change here affects both.
   */
  private MembersInjector<UsersFragment> usersFragmentInjector;

  private Provider<UsersFragment> usersFragmentProvider;

  private Provider<DailyLoginDialog> dailyLoginDialogProvider;

  /**
   * This is built from the same appModule object as contextProvider. It is handed to MainActivity
   * and to many view models and presenters.
   */
  private Provider<Dialog> dialogProvider;

  private MembersInjector<BillingPresenter> billingPresenterInjector;

  private Provider<BillingPresenter> billingPresenterProvider;

  private MembersInjector<RateDialogPresenter> rateDialogPresenterInjector;

  private Provider<RateDialogPresenter> rateDialogPresenterProvider;

  private MembersInjector<RateDialog> rateDialogInjector;

  private Provider<RateDialog> rateDialogProvider;

  private MembersInjector<MainActivity> mainActivityInjector;

  private MembersInjector<RequireAccountViewModel> requireAccountViewModelInjector;

  private Provider<RequireAccountViewModel> requireAccountViewModelProvider;

  private MembersInjector<RequireAccountActivity> requireAccountInjector;

  private MembersInjector<FeatureMeViewModel> featureMeViewModelInjector;

  private Provider<FeatureMeViewModel> featureMeViewModelProvider;

  private MembersInjector<ProfileList> profileListInjector;

  private Provider<ProfileList> profileListProvider;

  private MembersInjector<UserListPresenter> userListPresenterInjector;

  private Provider<UserListPresenter> userListPresenterProvider;

  private MembersInjector<UnlockProfileViewModel> unlockProfileViewModelInjector;

  private Provider<UnlockProfileViewModel> unlockProfileViewModelProvider;

  private MembersInjector<UnlockProfileDialog> unlockProfileDialogInjector;

  private Provider<UnlockProfileDialog> unlockProfileDialogProvider;

  private MembersInjector<UserListFragment> userListFragmentInjector;

  private MembersInjector<FeaturedViewModel> featuredViewModelInjector;

  private Provider<FeaturedViewModel> featuredViewModelProvider;

  private MembersInjector<FeatureMeActivity> featureMeInjector;

  private MembersInjector<GasSubscriptionViewModel> gasSubscriptionViewModelInjector;

  private Provider<GasSubscriptionViewModel> gasSubscriptionViewModelProvider;

  private MembersInjector<VipUpgradeActivity> vipUpgradeInjector;

  private MembersInjector<LoginViewModel> loginViewModelInjector;

  private Provider<LoginViewModel> loginViewModelProvider;

  private MembersInjector<LoginActivity> loginInjector;

  private MembersInjector<SettingsAdapter> settingsAdapterInjector;

  private Provider<SettingsAdapter> settingsAdapterProvider;

  private MembersInjector<SettingMyProfileViewModel> settingMyProfileViewModelInjector;

  private Provider<SettingMyProfileViewModel> settingMyProfileViewModelProvider;

  private MembersInjector<ProfileSettingsFragment> profileSettingsFragmentInjector;

  private MembersInjector<EditMyProfileViewModel> editMyProfileViewModelInjector;

  private Provider<EditMyProfileViewModel> editMyProfileViewModelProvider;

  private MembersInjector<EditMyProfileActivity> editProfileInjector;

  private MembersInjector<SettingFieldViewModel> settingFieldViewModelInjector;

  private Provider<SettingFieldViewModel> settingFieldViewModelProvider;

  private MembersInjector<ChangeTextFragment> changeTextFragmentInjector;

  private MembersInjector<ProfilePresenter> profilePresenterInjector;

  private Provider<ProfilePresenter> profilePresenterProvider;

  /**
   * AdsController has no members injector of its own; its factory takes three providers directly.
   * ProfileDetailActivity is its only consumer.
   */
  private Provider<AdsController> adsControllerProvider;

  private MembersInjector<ProfileDetailActivity> profileDetailInjector;

  private MembersInjector<ProfileImageHelper> profileImageHelperInjector;

  private Provider<ProfileImageHelper> profileImageHelperProvider;

  private MembersInjector<ProfileDetailFragment> profileDetailFragmentInjector;

  private MembersInjector<RegisterViewModel2> registerViewModel2Injector;

  private Provider<RegisterViewModel2> registerViewModel2Provider;

  private MembersInjector<BasicInfoFragment> basicInfoFragmentInjector;

  private MembersInjector<ProfileEditPresenter> profileEditPresenterInjector;

  private Provider<ProfileEditPresenter> profileEditPresenterProvider;

  private MembersInjector<NetworkProfilesFragment> networkProfilesFragmentInjector;

  private MembersInjector<ProfilePicturePresenter> profilePicturePresenterInjector;

  private Provider<ProfilePicturePresenter> profilePicturePresenterProvider;

  private MembersInjector<ProfilePictureFragment> profilePictureFragmentInjector;

  private MembersInjector<SplashScreenActivity> splashInjector;

  private MembersInjector<BuyCoinsViewModel> buyCoinsViewModelInjector;

  private Provider<BuyCoinsViewModel> buyCoinsViewModelProvider;

  private MembersInjector<BuyCoinsActivity> buyCoinsInjector;

  private MembersInjector<ForgotPasswordActivity> forgotPasswordInjector;

  /**
   * The constructor is private and is reached only from Builder.build() after both inputs are
   * checked. The assert therefore adds nothing at runtime unless assertions are enabled with -ea.
   */
  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * A fresh Builder is returned each time, and Builder's constructor is private, so this is the
   * only way to start one.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Wires the providers and members injectors for every injection target.
  private void initialize(final Builder builder) {
    // These five lines only store the AppDependencies reference. Nothing is fetched from it until
    // a provider's get() is called, so a null result from AppDependencies surfaces then, not
    // during build().
    this.repositoryProvider = new RepositoryProvider(builder.dependencies);
    this.userSessionProvider = new UserSessionProvider(builder.dependencies);
    this.subscriptionsProvider = new SubscriptionsProvider(builder.dependencies);
    this.gsonProvider = new GsonProvider(builder.dependencies);
    this.requireAccountPresenterProvider = new RequireAccountPresenterProvider(builder.dependencies);
    // This injector needs only the session, so it can be created before contextProvider. The
    // factory two lines down needs both.
    this.mainPagerAdapterInjector = MainPagerAdapterMembersInjector.create(userSessionProvider);
    // Java reads each field's current value when it is passed to create(). Any provider used
    // before its assignment line here would be passed as null, which is why the assignments run in
    // dependency order.
    this.contextProvider = ContextModule.create(builder.appModule);
    this.mainPagerAdapterProvider =
        MainPagerAdapterFactory.create(mainPagerAdapterInjector, contextProvider);
    // MembersInjectors.noOp() injects nothing, so MainSettingsAdapter receives only the context
    // passed through its factory.
    this.mainSettingsAdapterProvider =
        MainSettingsAdapterFactory.create(MembersInjectors.noOp(), contextProvider);
    // UsersModule.create() is called inline and kept in no field, so this injector is its only
    // holder.
    this.usersFragmentInjector =
        UsersFragmentMembersInjector.create(
            userSessionProvider, UsersModule.create());
    this.usersFragmentProvider = UsersFragmentFactory.create(usersFragmentInjector);
    // DailyLoginDialog also gets a no-op injector. Its provider's only consumer is the
    // BillingPresenter injector below.
    this.dailyLoginDialogProvider =
        DailyLoginDialogFactory.create(MembersInjectors.noOp());
    this.dialogProvider = DialogModule.create(builder.appModule);
    // BillingPresenter needs dailyLoginDialogProvider and dialogProvider, so those two are assigned
    // first. This injector, and the provider built from it, must in turn exist before MainActivity's
    // injector, which takes billingPresenterProvider.
    this.billingPresenterInjector =
        BillingPresenterMembersInjector.create(
            contextProvider,
            userSessionProvider,
            subscriptionsProvider,
            repositoryProvider,
            dailyLoginDialogProvider,
            dialogProvider);
    this.billingPresenterProvider = BillingPresenterFactory.create(billingPresenterInjector);
    // This is the rate-dialog chain: the presenter injector feeds the presenter provider, that
    // feeds the RateDialog injector, and that feeds rateDialogProvider. All four must be assigned
    // before MainActivity's injector reads rateDialogProvider.
    this.rateDialogPresenterInjector =
        RateDialogPresenterMembersInjector.create(
            contextProvider, userSessionProvider);
    this.rateDialogPresenterProvider = RateDialogPresenterFactory.create(rateDialogPresenterInjector);
    this.rateDialogInjector =
        RateDialogMembersInjector.create(rateDialogPresenterProvider, requireAccountPresenterProvider);
    this.rateDialogProvider = RateDialogFactory.create(rateDialogInjector);
    // MainActivity takes seven providers, the largest set of any activity. Every one of them has
    // to be assigned above this point for the injector to receive a real provider rather than a
    // null field.
    this.mainActivityInjector =
        MainActivityMembersInjector.create(
            userSessionProvider,
            mainPagerAdapterProvider,
            mainSettingsAdapterProvider,
            usersFragmentProvider,
            billingPresenterProvider,
            rateDialogProvider,
            dialogProvider);
    // RequireAccountViewModel depends only on the context. RequireAccountActivity then combines it
    // with the session and requireAccountPresenterProvider.
    this.requireAccountViewModelInjector = RequireAccountViewModelMembersInjector.create(contextProvider);
    this.requireAccountViewModelProvider = RequireAccountViewModelFactory.create(requireAccountViewModelInjector);
    this.requireAccountInjector =
        RequireAccountActivityMembersInjector.create(
            userSessionProvider, requireAccountViewModelProvider, requireAccountPresenterProvider);
    // featureMeViewModelProvider feeds ProfileList, not FeatureMeActivity; that activity receives
    // featuredViewModelProvider further down.
    this.featureMeViewModelInjector =
        FeatureMeViewModelMembersInjector.create(
            contextProvider, userSessionProvider);
    this.featureMeViewModelProvider = FeatureMeViewModelFactory.create(featureMeViewModelInjector);
    // This starts a three-step chain: FeatureMeViewModel feeds ProfileList, ProfileList feeds
    // UserListPresenter, and UserListPresenter feeds UserListFragment. Each step must precede the
    // next.
    this.profileListInjector =
        ProfileListMembersInjector.create(featureMeViewModelProvider, userSessionProvider);
    // ProfileList, like MainPagerAdapter and SettingsAdapter, gets the context through its factory
    // in addition to its members injector.
    this.profileListProvider = ProfileListFactory.create(profileListInjector, contextProvider);
    this.userListPresenterInjector =
        UserListPresenterMembersInjector.create(
            contextProvider,
            userSessionProvider,
            profileListProvider,
            repositoryProvider,
            subscriptionsProvider);
    this.userListPresenterProvider = UserListPresenterFactory.create(userListPresenterInjector);
    // This view model takes the same five providers as several others: context, session,
    // repository, subscriptions and dialog. It sits at the start of the UnlockProfileDialog chain.
    this.unlockProfileViewModelInjector =
        UnlockProfileViewModelMembersInjector.create(
            contextProvider,
            userSessionProvider,
            repositoryProvider,
            subscriptionsProvider,
            dialogProvider);
    this.unlockProfileViewModelProvider = UnlockProfileViewModelFactory.create(unlockProfileViewModelInjector);
    this.unlockProfileDialogInjector = UnlockProfileDialogMembersInjector.create(unlockProfileViewModelProvider);
    // unlockProfileDialogProvider supplies UnlockProfileDialog to both UserListFragment and
    // ProfilePresenter. A change to the dialog's dependencies therefore reaches both screens.
    this.unlockProfileDialogProvider = UnlockProfileDialogFactory.create(unlockProfileDialogInjector);
    // UserListFragment is the only inject target that pulls in both UserListPresenter and
    // UnlockProfileDialog, so both chains above must be complete first.
    this.userListFragmentInjector =
        UserListFragmentMembersInjector.create(
            userSessionProvider, userListPresenterProvider, unlockProfileDialogProvider);
    // FeaturedViewModel is the only view model here that takes requireAccountPresenterProvider
    // together with the repository and dialog providers. Its provider goes to FeatureMeActivity.
    this.featuredViewModelInjector =
        FeaturedViewModelMembersInjector.create(
            contextProvider,
            userSessionProvider,
            repositoryProvider,
            subscriptionsProvider,
            requireAccountPresenterProvider,
            dialogProvider);
    this.featuredViewModelProvider = FeaturedViewModelFactory.create(featuredViewModelInjector);
    this.featureMeInjector =
        FeatureMeActivityMembersInjector.create(userSessionProvider, featuredViewModelProvider);
    // GasSubscriptionViewModel's provider is used only by VipUpgradeActivity's injector.
    this.gasSubscriptionViewModelInjector =
        GasSubscriptionViewModelMembersInjector.create(
            contextProvider,
            subscriptionsProvider,
            dialogProvider,
            repositoryProvider,
            userSessionProvider);
    this.gasSubscriptionViewModelProvider = GasSubscriptionViewModelFactory.create(gasSubscriptionViewModelInjector);
    this.vipUpgradeInjector =
        VipUpgradeActivityMembersInjector.create(userSessionProvider, gasSubscriptionViewModelProvider);
    // LoginViewModel takes seven providers, including the sole use of gsonProvider.
    this.loginViewModelInjector =
        LoginViewModelMembersInjector.create(
            contextProvider,
            userSessionProvider,
            repositoryProvider,
            subscriptionsProvider,
            requireAccountPresenterProvider,
            dialogProvider,
            gsonProvider);
    this.loginViewModelProvider = LoginViewModelFactory.create(loginViewModelInjector);
    this.loginInjector = LoginActivityMembersInjector.create(userSessionProvider, loginViewModelProvider);
    this.settingsAdapterInjector =
        SettingsAdapterMembersInjector.create(userSessionProvider, contextProvider);
    // SettingsAdapter gets context both through its factory and through its members injector.
    // The provider must exist before SettingMyProfileViewModel's injector, which takes it.
    this.settingsAdapterProvider =
        SettingsAdapterFactory.create(settingsAdapterInjector, contextProvider);
    // This view model receives settingsAdapterProvider rather than an adapter instance, so when
    // adapters are obtained is up to the view model.
    this.settingMyProfileViewModelInjector =
        SettingMyProfileViewModelMembersInjector.create(
            contextProvider, userSessionProvider, settingsAdapterProvider);
    this.settingMyProfileViewModelProvider = SettingMyProfileViewModelFactory.create(settingMyProfileViewModelInjector);
    // ProfileSettingsFragment takes the repository, subscriptions and dialog directly, alongside
    // its view model provider.
    this.profileSettingsFragmentInjector =
        ProfileSettingsFragmentMembersInjector.create(
            userSessionProvider,
            settingMyProfileViewModelProvider,
            repositoryProvider,
            subscriptionsProvider,
            dialogProvider);
    // EditMyProfileViewModel, SettingFieldViewModel, ProfileEditPresenter and
    // ProfilePicturePresenter follow the same shape. Each needs only context and session, and is
    // exposed to a single activity or fragment.
    this.editMyProfileViewModelInjector =
        EditMyProfileViewModelMembersInjector.create(contextProvider, userSessionProvider);
    this.editMyProfileViewModelProvider = EditMyProfileViewModelFactory.create(editMyProfileViewModelInjector);
    this.editProfileInjector =
        EditMyProfileActivityMembersInjector.create(userSessionProvider, editMyProfileViewModelProvider);
    this.settingFieldViewModelInjector =
        SettingFieldViewModelMembersInjector.create(
            contextProvider, userSessionProvider);
    this.settingFieldViewModelProvider = SettingFieldViewModelFactory.create(settingFieldViewModelInjector);
    this.changeTextFragmentInjector =
        ChangeTextFragmentMembersInjector.create(userSessionProvider, settingFieldViewModelProvider);
    // ProfilePresenter is the second consumer of unlockProfileDialogProvider. It is assigned after
    // that provider and before the ProfileDetailActivity injector that needs it.
    this.profilePresenterInjector =
        ProfilePresenterMembersInjector.create(
            contextProvider,
            userSessionProvider,
            repositoryProvider,
            subscriptionsProvider,
            dialogProvider,
            unlockProfileDialogProvider);
    this.profilePresenterProvider = ProfilePresenterFactory.create(profilePresenterInjector);
    // AdsControllerFactory is given providers, not values, so the session, context and
    // RequireAccountPresenter are fetched only when an AdsController is requested.
    this.adsControllerProvider =
        AdsControllerFactory.create(userSessionProvider, contextProvider, requireAccountPresenterProvider);
    // ProfileDetailActivity is the only target that combines a presenter with
    // adsControllerProvider.
    this.profileDetailInjector =
        ProfileDetailActivityMembersInjector.create(
            userSessionProvider, profilePresenterProvider, adsControllerProvider);
    // ProfileImageHelper needs only the session. ProfileDetailFragment is its sole consumer.
    this.profileImageHelperInjector = ProfileImageHelperMembersInjector.create(userSessionProvider);
    this.profileImageHelperProvider = ProfileImageHelperFactory.create(profileImageHelperInjector);
    this.profileDetailFragmentInjector =
        ProfileDetailFragmentMembersInjector.create(userSessionProvider, profileImageHelperProvider);
    // RegisterViewModel2 carries the repository, subscriptions and dialog. BasicInfoFragment is
    // its only consumer.
    this.registerViewModel2Injector =
        RegisterViewModel2MembersInjector.create(
            contextProvider,
            userSessionProvider,
            subscriptionsProvider,
            repositoryProvider,
            dialogProvider);
    this.registerViewModel2Provider = RegisterViewModel2Factory.create(registerViewModel2Injector);
    this.basicInfoFragmentInjector = BasicInfoFragmentMembersInjector.create(userSessionProvider, registerViewModel2Provider);
    // ProfileEditPresenter is exposed only to NetworkProfilesFragment.
    this.profileEditPresenterInjector =
        ProfileEditPresenterMembersInjector.create(
            contextProvider, userSessionProvider);
    this.profileEditPresenterProvider = ProfileEditPresenterFactory.create(profileEditPresenterInjector);
    this.networkProfilesFragmentInjector =
        NetworkProfilesFragmentMembersInjector.create(userSessionProvider, profileEditPresenterProvider);
    // ProfilePicturePresenter is exposed only to ProfilePictureFragment.
    this.profilePicturePresenterInjector =
        ProfilePicturePresenterMembersInjector.create(
            contextProvider, userSessionProvider);
    this.profilePicturePresenterProvider = ProfilePicturePresenterFactory.create(profilePicturePresenterInjector);
    this.profilePictureFragmentInjector =
        ProfilePictureFragmentMembersInjector.create(userSessionProvider, profilePicturePresenterProvider);
    // The splash injector takes providers directly, with no intermediate view model or presenter.
    this.splashInjector =
        SplashScreenActivityMembersInjector.create(
            userSessionProvider, subscriptionsProvider, repositoryProvider);
    // BuyCoinsViewModel uses the same five providers as UnlockProfileViewModel, in a different
    // argument order. Its provider goes only to BuyCoinsActivity.
    this.buyCoinsViewModelInjector =
        BuyCoinsViewModelMembersInjector.create(
            contextProvider,
            userSessionProvider,
            subscriptionsProvider,
            dialogProvider,
            repositoryProvider);
    this.buyCoinsViewModelProvider = BuyCoinsViewModelFactory.create(buyCoinsViewModelInjector);
    this.buyCoinsInjector =
        BuyCoinsActivityMembersInjector.create(
            userSessionProvider, buyCoinsViewModelProvider);
    // ForgotPasswordActivity, like SplashScreenActivity, takes raw providers and no view model.
    // This is the last assignment, and nothing below depends on it.
    this.forgotPasswordInjector =
        ForgotPasswordActivityMembersInjector.create(
            userSessionProvider,
            contextProvider,
            subscriptionsProvider,
            repositoryProvider,
            dialogProvider);
  }

  /**
   * Each inject overload forwards the target to the injector wired in initialize. Java picks the
   * overload from the argument's declared type at compile time, so the call site must declare the
   * exact activity or fragment type listed here.
   */
  @Override
  public void inject(BuyCoinsActivity target) {
    buyCoinsInjector.injectMembers(target);
  }

  @Override
  public void inject(FeatureMeActivity target) {
    featureMeInjector.injectMembers(target);
  }

  @Override
  public void inject(ForgotPasswordActivity target) {
    forgotPasswordInjector.injectMembers(target);
  }

  @Override
  public void inject(LoginActivity target) {
    loginInjector.injectMembers(target);
  }

  /**
   * This one call makes the injector draw from seven providers, including the billing, rate-dialog
   * and users-fragment chains built in initialize.
   */
  @Override
  public void inject(MainActivity target) {
    mainActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(ProfileDetailActivity target) {
    profileDetailInjector.injectMembers(target);
  }

  @Override
  public void inject(RequireAccountActivity target) {
    requireAccountInjector.injectMembers(target);
  }

  @Override
  public void inject(SplashScreenActivity target) {
    splashInjector.injectMembers(target);
  }

  @Override
  public void inject(VipUpgradeActivity target) {
    vipUpgradeInjector.injectMembers(target);
  }

  @Override
  public void inject(EditMyProfileActivity target) {
    editProfileInjector.injectMembers(target);
  }

  /**
   * The injector used here relies on the longest chain in initialize: FeatureMeViewModel, then
   * ProfileList, then UserListPresenter, plus the UnlockProfileDialog chain.
   */
  @Override
  public void inject(UserListFragment target) {
    userListFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(BasicInfoFragment target) {
    basicInfoFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(NetworkProfilesFragment target) {
    networkProfilesFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(ProfileDetailFragment target) {
    profileDetailFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(ProfilePictureFragment target) {
    profilePictureFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(ChangeTextFragment target) {
    changeTextFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(ProfileSettingsFragment target) {
    profileSettingsFragmentInjector.injectMembers(target);
  }

  /**
   * This shares usersFragmentInjector with usersFragmentProvider, so a UsersFragment gets the same
   * members whether it is injected here or obtained through MainActivity.
   */
  @Override
  public void inject(UsersFragment target) {
    usersFragmentInjector.injectMembers(target);
  }

  /**
   * Both inputs are mandatory. Setters reject null immediately, and build() rejects an input that
   * was never set.
   */
  public static final class Builder {
    private LoadingDialogHelper appModule;

    private AppDependencies dependencies;

    private Builder() {
    }

    /**
     * appModule is checked before dependencies, so when both are missing the message names
     * LoadingDialogHelper. Each successful call constructs a new component with its own providers.
     */
    public InjectionComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(LoadingDialogHelper.class.getCanonicalName() + " must be set");
      }
      if (dependencies == null) {
        throw new IllegalStateException(AppDependencies.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException at this call for a null argument.
     * Calling the setter again replaces the earlier value.
     */
    public Builder setDependencies(AppDependencies dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * The module stored here is later passed to both ContextModule.create and DialogModule.create,
     * so one object backs both the Context and the Dialog.
     */
    public Builder setAppModule(LoadingDialogHelper appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * Each get() calls addMeRepository() again and does no caching. A null result throws a
   * NullPointerException carrying the given message instead of returning null.
   */
  private static class RepositoryProvider implements Provider<AddMeRepository> {
    private final AppDependencies dependencies;

    RepositoryProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AddMeRepository get() {
      return Preconditions.checkNotNull(
          dependencies.addMeRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This behaves like RepositoryProvider, delegating to userSession() on each get() and rejecting
   * a null result.
   */
  private static class UserSessionProvider implements Provider<UserSession> {
    private final AppDependencies dependencies;

    UserSessionProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public UserSession get() {
      return Preconditions.checkNotNull(
          dependencies.userSession(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The type is the RxJava CompositeSubscription. get() returns whatever subscriptions() yields at
   * that moment, or throws if that is null.
   */
  private static class SubscriptionsProvider implements Provider<rx.subscriptions.CompositeSubscription> {
    private final AppDependencies dependencies;

    SubscriptionsProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public rx.subscriptions.CompositeSubscription get() {
      return Preconditions.checkNotNull(
          dependencies.subscriptions(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This delegates to gson() on each call. Only the LoginViewModel injector ever invokes it.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppDependencies dependencies;

    GsonProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          dependencies.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This delegates to requireAccountPresenter() with the same null check as the other four
   * dependency providers.
   */
  private static class RequireAccountPresenterProvider implements Provider<RequireAccountPresenter> {
    private final AppDependencies dependencies;

    RequireAccountPresenterProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public RequireAccountPresenter get() {
      return Preconditions.checkNotNull(
          dependencies.requireAccountPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
