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
 * Holds one provider or members injector per field. Field names do not follow the types they hold;
 * for example, dialogFactory holds the MainPagerAdapter injector. The generic type on each field
 * is what identifies it.
 */
public final class AppComponentImpl implements InjectionComponent {
  private Provider<AddMeRepository> repositoryProvider;

  private Provider<UserSession> modelProvider;

  private Provider<rx.subscriptions.CompositeSubscription> rxBusProvider;

  private Provider<Gson> gsonProvider;

  private Provider<RequireAccountPresenter> serviceProvider;

  private MembersInjector<MainPagerAdapter> dialogFactory;

  private Provider<Context> contextProvider;

  private Provider<MainPagerAdapter> dialogFactoryProvider;

  private Provider<MainSettingsAdapter> menuFactory;

  private MembersInjector<UsersFragment> pagePresenter;

  private Provider<UsersFragment> pagePresenterProvider;

  private Provider<DailyLoginDialog> adapterFactory;

  private Provider<Dialog> dialogProvider;

  private MembersInjector<BillingPresenter> userRepositoryFactory;

  private Provider<BillingPresenter> userRepositoryProvider;

  private MembersInjector<RateDialogPresenter> sessionFactory;

  private Provider<RateDialogPresenter> sessionProvider;

  private MembersInjector<RateDialog> viewModelFactory;

  private Provider<RateDialog> viewModelProvider;

  private MembersInjector<MainActivity> mainActivityInjector;

  private MembersInjector<RequireAccountViewModel> authFactory;

  private Provider<RequireAccountViewModel> authProvider;

  private MembersInjector<RequireAccountActivity> requireAccountInjector;

  private MembersInjector<FeatureMeViewModel> profileFactory;

  private Provider<FeatureMeViewModel> profileProvider;

  private MembersInjector<ProfileList> photoAdapterFactory;

  private Provider<ProfileList> dialogPresenter;

  private MembersInjector<UserListPresenter> chatFactory;

  private Provider<UserListPresenter> chatProvider;

  private MembersInjector<UnlockProfileViewModel> inboxFactory;

  private Provider<UnlockProfileViewModel> inboxProvider;

  private MembersInjector<UnlockProfileDialog> feedFactory;

  private Provider<UnlockProfileDialog> feedProvider;

  private MembersInjector<UserListFragment> listItemFactory;

  private MembersInjector<FeaturedViewModel> eventFactory;

  private Provider<FeaturedViewModel> eventProvider;

  private MembersInjector<FeatureMeActivity> featureMeInjector;

  private MembersInjector<GasSubscriptionViewModel> vipFactory;

  private Provider<GasSubscriptionViewModel> vipProvider;

  private MembersInjector<VipUpgradeActivity> vipUpgradeInjector;

  private MembersInjector<LoginViewModel> settingsFactory;

  private Provider<LoginViewModel> settingsProvider;

  private MembersInjector<LoginActivity> loginInjector;

  private MembersInjector<SettingsAdapter> bottomSheetFactory;

  private Provider<SettingsAdapter> bottomSheetProvider;

  private MembersInjector<SettingMyProfileViewModel> chooserFactory;

  private Provider<SettingMyProfileViewModel> chooserProvider;

  private MembersInjector<ProfileSettingsFragment> photoPresenter;

  private MembersInjector<EditMyProfileViewModel> locationFactory;

  private Provider<EditMyProfileViewModel> locationProvider;

  private MembersInjector<EditMyProfileActivity> editProfileInjector;

  private MembersInjector<SettingFieldViewModel> greetingFactory;

  private Provider<SettingFieldViewModel> greetingProvider;

  private MembersInjector<ChangeTextFragment> greetingPresenter;

  private MembersInjector<ProfilePresenter> matchFactory;

  private Provider<ProfilePresenter> matchProvider;

  private Provider<AdsController> eventLoggerProvider;

  private MembersInjector<ProfileDetailActivity> profileDetailInjector;

  private MembersInjector<ProfileImageHelper> pushFactory;

  private Provider<ProfileImageHelper> pushProvider;

  private MembersInjector<ProfileDetailFragment> onboardingPresenter;

  private MembersInjector<RegisterViewModel2> cardFactory;

  private Provider<RegisterViewModel2> cardProvider;

  private MembersInjector<BasicInfoFragment> cardPresenter;

  private MembersInjector<ProfileEditPresenter> inviteFactory;

  private Provider<ProfileEditPresenter> inviteProvider;

  private MembersInjector<NetworkProfilesFragment> invitePresenter;

  private MembersInjector<ProfilePicturePresenter> reportFactory;

  private Provider<ProfilePicturePresenter> reportProvider;

  private MembersInjector<ProfilePictureFragment> reportPresenter;

  private MembersInjector<SplashScreenActivity> splashInjector;

  private MembersInjector<BuyCoinsViewModel> notificationFactory;

  private Provider<BuyCoinsViewModel> notificationProvider;

  private MembersInjector<BuyCoinsActivity> buyCoinsInjector;

  private MembersInjector<ForgotPasswordActivity> forgotPasswordInjector;

  private AppComponentImpl(Builder builder) {
    // build has already checked both fields, so the builder and its two values are non-null here.
    // This assert only runs when the JVM has assertions enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Wires the providers and members injectors for every injection target.
  private void initialize(final Builder builder) {
    // Order matters throughout this method. Each create call reads the current value of the fields
    // passed to it, so a provider or injector must be assigned before any later line that takes
    // it. Moving a line above the assignment it depends on would hand null to that factory. The
    // five dependency-backed providers come first because nearly everything below takes at least
    // one of them.
    this.repositoryProvider = new RepositoryProvider(builder.dependencies);
    this.modelProvider = new ModelProvider(builder.dependencies);
    this.rxBusProvider = new RxBusProvider(builder.dependencies);
    this.gsonProvider = new GsonProvider(builder.dependencies);
    this.serviceProvider = new ServiceProvider(builder.dependencies);
    this.dialogFactory = MainPagerAdapterMembersInjector.create(modelProvider);
    // contextProvider and dialogProvider are both taken from the same appModule. Replacing that
    // module changes both the Context and the Dialog handed to every view model, presenter and
    // activity below.
    this.contextProvider = ContextModule.create(builder.appModule);
    this.dialogFactoryProvider =
        MainPagerAdapterFactory.create(dialogFactory, contextProvider);
    // MainSettingsAdapter and DailyLoginDialog get a no-op members injector, so they receive only
    // what their factories pass to the constructor. A field added to either needs a real injector
    // here before it will be filled.
    this.menuFactory =
        MainSettingsAdapterFactory.create(MembersInjectors.noOp(), contextProvider);
    // The UsersFragment injector is kept in a field because two paths use it:
    // inject(UsersFragment) and the provider built on the next line, which MainActivity takes. One
    // UsersModule is created here, and both paths share it through this injector.
    this.pagePresenter =
        UsersFragmentMembersInjector.create(
            modelProvider, UsersModule.create());
    this.pagePresenterProvider = UsersFragmentFactory.create(pagePresenter);
    this.adapterFactory =
        DailyLoginDialogFactory.create(MembersInjectors.noOp());
    this.dialogProvider = DialogModule.create(builder.appModule);
    // BillingPresenter needs adapterFactory and dialogProvider, so those two are assigned first.
    // This injector, and the provider built from it, must in turn exist before MainActivity's
    // injector, which takes userRepositoryProvider.
    this.userRepositoryFactory =
        BillingPresenterMembersInjector.create(
            contextProvider,
            modelProvider,
            rxBusProvider,
            repositoryProvider,
            adapterFactory,
            dialogProvider);
    this.userRepositoryProvider = BillingPresenterFactory.create(userRepositoryFactory);
    this.sessionFactory =
        RateDialogPresenterMembersInjector.create(
            contextProvider, modelProvider);
    this.sessionProvider = RateDialogPresenterFactory.create(sessionFactory);
    this.viewModelFactory =
        RateDialogMembersInjector.create(sessionProvider, serviceProvider);
    this.viewModelProvider = RateDialogFactory.create(viewModelFactory);
    // MainActivity's injector takes seven providers. All of them must be assigned above this line,
    // including the RateDialog chain just built.
    this.mainActivityInjector =
        MainActivityMembersInjector.create(
            modelProvider,
            dialogFactoryProvider,
            menuFactory,
            pagePresenterProvider,
            userRepositoryProvider,
            viewModelProvider,
            dialogProvider);
    this.authFactory = RequireAccountViewModelMembersInjector.create(contextProvider);
    this.authProvider = RequireAccountViewModelFactory.create(authFactory);
    this.requireAccountInjector =
        RequireAccountActivityMembersInjector.create(
            modelProvider, authProvider, serviceProvider);
    this.profileFactory =
        FeatureMeViewModelMembersInjector.create(
            contextProvider, modelProvider);
    this.profileProvider = FeatureMeViewModelFactory.create(profileFactory);
    this.photoAdapterFactory =
        ProfileListMembersInjector.create(profileProvider, modelProvider);
    // ProfileList needs the FeatureMeViewModel provider built just above. This provider must then
    // exist before UserListPresenter's injector, which takes it.
    this.dialogPresenter = ProfileListFactory.create(photoAdapterFactory, contextProvider);
    this.chatFactory =
        UserListPresenterMembersInjector.create(
            contextProvider,
            modelProvider,
            dialogPresenter,
            repositoryProvider,
            rxBusProvider);
    this.chatProvider = UserListPresenterFactory.create(chatFactory);
    this.inboxFactory =
        UnlockProfileViewModelMembersInjector.create(
            contextProvider,
            modelProvider,
            repositoryProvider,
            rxBusProvider,
            dialogProvider);
    this.inboxProvider = UnlockProfileViewModelFactory.create(inboxFactory);
    this.feedFactory = UnlockProfileDialogMembersInjector.create(inboxProvider);
    // feedProvider supplies UnlockProfileDialog to both UserListFragment and ProfilePresenter. A
    // change to the dialog's dependencies therefore reaches both screens.
    this.feedProvider = UnlockProfileDialogFactory.create(feedFactory);
    this.listItemFactory =
        UserListFragmentMembersInjector.create(
            modelProvider, chatProvider, feedProvider);
    this.eventFactory =
        FeaturedViewModelMembersInjector.create(
            contextProvider,
            modelProvider,
            repositoryProvider,
            rxBusProvider,
            serviceProvider,
            dialogProvider);
    this.eventProvider = FeaturedViewModelFactory.create(eventFactory);
    this.featureMeInjector =
        FeatureMeActivityMembersInjector.create(modelProvider, eventProvider);
    this.vipFactory =
        GasSubscriptionViewModelMembersInjector.create(
            contextProvider,
            rxBusProvider,
            dialogProvider,
            repositoryProvider,
            modelProvider);
    this.vipProvider = GasSubscriptionViewModelFactory.create(vipFactory);
    this.vipUpgradeInjector =
        VipUpgradeActivityMembersInjector.create(modelProvider, vipProvider);
    // This is the only injector that takes gsonProvider.
    this.settingsFactory =
        LoginViewModelMembersInjector.create(
            contextProvider,
            modelProvider,
            repositoryProvider,
            rxBusProvider,
            serviceProvider,
            dialogProvider,
            gsonProvider);
    this.settingsProvider = LoginViewModelFactory.create(settingsFactory);
    this.loginInjector = LoginActivityMembersInjector.create(modelProvider, settingsProvider);
    this.bottomSheetFactory =
        SettingsAdapterMembersInjector.create(modelProvider, contextProvider);
    // SettingsAdapter gets context both through its factory and through its members injector.
    // The provider must exist before SettingMyProfileViewModel's injector, which takes it.
    this.bottomSheetProvider =
        SettingsAdapterFactory.create(bottomSheetFactory, contextProvider);
    this.chooserFactory =
        SettingMyProfileViewModelMembersInjector.create(
            contextProvider, modelProvider, bottomSheetProvider);
    this.chooserProvider = SettingMyProfileViewModelFactory.create(chooserFactory);
    this.photoPresenter =
        ProfileSettingsFragmentMembersInjector.create(
            modelProvider,
            chooserProvider,
            repositoryProvider,
            rxBusProvider,
            dialogProvider);
    this.locationFactory =
        EditMyProfileViewModelMembersInjector.create(contextProvider, modelProvider);
    this.locationProvider = EditMyProfileViewModelFactory.create(locationFactory);
    this.editProfileInjector =
        EditMyProfileActivityMembersInjector.create(modelProvider, locationProvider);
    this.greetingFactory =
        SettingFieldViewModelMembersInjector.create(
            contextProvider, modelProvider);
    this.greetingProvider = SettingFieldViewModelFactory.create(greetingFactory);
    this.greetingPresenter =
        ChangeTextFragmentMembersInjector.create(modelProvider, greetingProvider);
    this.matchFactory =
        ProfilePresenterMembersInjector.create(
            contextProvider,
            modelProvider,
            repositoryProvider,
            rxBusProvider,
            dialogProvider,
            feedProvider);
    this.matchProvider = ProfilePresenterFactory.create(matchFactory);
    // AdsController takes the session, the context and RequireAccountPresenter. Only
    // ProfileDetailActivity's injector uses this provider, so it is built just before that
    // injector.
    this.eventLoggerProvider =
        AdsControllerFactory.create(modelProvider, contextProvider, serviceProvider);
    this.profileDetailInjector =
        ProfileDetailActivityMembersInjector.create(
            modelProvider, matchProvider, eventLoggerProvider);
    this.pushFactory = ProfileImageHelperMembersInjector.create(modelProvider);
    this.pushProvider = ProfileImageHelperFactory.create(pushFactory);
    this.onboardingPresenter =
        ProfileDetailFragmentMembersInjector.create(modelProvider, pushProvider);
    this.cardFactory =
        RegisterViewModel2MembersInjector.create(
            contextProvider,
            modelProvider,
            rxBusProvider,
            repositoryProvider,
            dialogProvider);
    this.cardProvider = RegisterViewModel2Factory.create(cardFactory);
    this.cardPresenter = BasicInfoFragmentMembersInjector.create(modelProvider, cardProvider);
    this.inviteFactory =
        ProfileEditPresenterMembersInjector.create(
            contextProvider, modelProvider);
    this.inviteProvider = ProfileEditPresenterFactory.create(inviteFactory);
    this.invitePresenter =
        NetworkProfilesFragmentMembersInjector.create(modelProvider, inviteProvider);
    this.reportFactory =
        ProfilePicturePresenterMembersInjector.create(
            contextProvider, modelProvider);
    this.reportProvider = ProfilePicturePresenterFactory.create(reportFactory);
    this.reportPresenter =
        ProfilePictureFragmentMembersInjector.create(modelProvider, reportProvider);
    this.splashInjector =
        SplashScreenActivityMembersInjector.create(
            modelProvider, rxBusProvider, repositoryProvider);
    this.notificationFactory =
        BuyCoinsViewModelMembersInjector.create(
            contextProvider,
            modelProvider,
            rxBusProvider,
            dialogProvider,
            repositoryProvider);
    this.notificationProvider = BuyCoinsViewModelFactory.create(notificationFactory);
    this.buyCoinsInjector =
        BuyCoinsActivityMembersInjector.create(
            modelProvider, notificationProvider);
    this.forgotPasswordInjector =
        ForgotPasswordActivityMembersInjector.create(
            modelProvider,
            contextProvider,
            rxBusProvider,
            repositoryProvider,
            dialogProvider);
  }

  /**
   * Each inject method hands an existing target to its members injector, which fills the target's
   * injected fields from the providers wired in initialize. The target itself is never created
   * here.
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

  @Override
  public void inject(UserListFragment target) {
    listItemFactory.injectMembers(target);
  }

  @Override
  public void inject(BasicInfoFragment target) {
    cardPresenter.injectMembers(target);
  }

  @Override
  public void inject(NetworkProfilesFragment target) {
    invitePresenter.injectMembers(target);
  }

  @Override
  public void inject(ProfileDetailFragment target) {
    onboardingPresenter.injectMembers(target);
  }

  @Override
  public void inject(ProfilePictureFragment target) {
    reportPresenter.injectMembers(target);
  }

  @Override
  public void inject(ChangeTextFragment target) {
    greetingPresenter.injectMembers(target);
  }

  @Override
  public void inject(ProfileSettingsFragment target) {
    photoPresenter.injectMembers(target);
  }

  @Override
  public void inject(UsersFragment target) {
    pagePresenter.injectMembers(target);
  }

  /**
   * Both setAppModule and setDependencies must be called before build, or build throws
   * IllegalStateException.
   */
  public static final class Builder {
    private LoadingDialogHelper appModule;

    private AppDependencies dependencies;

    private Builder() {
    }

    /**
     * Both checks run at build time. A missing module or dependency then fails at once, with the
     * class name in the message, instead of surfacing later as a null inside a provider. Calling a
     * setter twice keeps only the last value.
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
     * Rejects null at the call, so build never sees a dependency that was set to null.
     */
    public Builder setDependencies(AppDependencies dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Rejects null at the call. The same module later supplies both Context and Dialog.
     */
    public Builder setAppModule(LoadingDialogHelper appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * The five provider classes below expose what AppDependencies supplies. Each one keeps the
   * dependencies object and reads from it again on every get.
   */
  private static class RepositoryProvider implements Provider<AddMeRepository> {
    private final AppDependencies dependencies;

    RepositoryProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    /**
     * Each call asks dependencies again, and nothing is cached in this class. Whether callers
     * share one repository therefore depends entirely on what AppDependencies returns. A null
     * result throws NullPointerException here, at injection time, not when the component is built.
     */
    @Override
    public AddMeRepository get() {
      return Preconditions.checkNotNull(
          dependencies.addMeRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * UserSession is taken by almost every injector in initialize. A null here fails injection for
   * nearly every screen.
   */
  private static class ModelProvider implements Provider<UserSession> {
    private final AppDependencies dependencies;

    ModelProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public UserSession get() {
      return Preconditions.checkNotNull(
          dependencies.userSession(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxBusProvider implements Provider<rx.subscriptions.CompositeSubscription> {
    private final AppDependencies dependencies;

    RxBusProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public rx.subscriptions.CompositeSubscription get() {
      return Preconditions.checkNotNull(
          dependencies.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
   * RequireAccountPresenter goes to RateDialog, RequireAccountActivity, FeaturedViewModel,
   * LoginViewModel and AdsController.
   */
  private static class ServiceProvider implements Provider<RequireAccountPresenter> {
    private final AppDependencies dependencies;

    ServiceProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public RequireAccountPresenter get() {
      return Preconditions.checkNotNull(
          dependencies.requireAccountPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
