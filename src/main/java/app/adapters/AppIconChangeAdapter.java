package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherlgold.R;
import com.az.launcherlgold.models.for_adapters.AdapterIconAppsChangeModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import helpers.ClickListener;

/*
 * КЛАСС АДАПТЕР ДЛЯ ОТОБРАЖЕНИЯ СПИСКА ИКОНОК ПРИЛОЖЕНИЙ ДЛЯ ВЫБОРА ПРИ ИЗМЕНЕНИИ ИКОНКИ
 */
public class AppIconChangeAdapter extends BaseAppListAdapter<AdapterIconAppsChangeModel, RecyclerView.ViewHolder> {

    // Callback для обработки нажатия на элемент списка
    public interface IconChangeListener {
        // Метод для обработки нажатия на элемент списка
        void onIconChosen(AdapterIconAppsChangeModel oneApp);
    }

    // Переменная для объекта интерфейса IconChangeListener
    public IconChangeListener listener;
    // Последний созданный ViewHolder — для очистки при выключении
    public AppIconChangeHolder lastHolder;

    // Метод для выключения
    public void release() {
        // Only the last created holder is cleared, and earlier holders keep their views and
        // listener. A repeated call does nothing once the field is null.
        if (lastHolder != null) {
            lastHolder.clearContainer();
            lastHolder = null;
        }
        // Holders created after release receive a null listener, so their clicks are ignored.
        listener = null;
    }

    /**
     * A negative position such as RecyclerView.NO_POSITION (-1) is ignored. A null item leaves the
     * holder with the model and icon from its previous bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Проверяем, что позиция валидна
        if (position < 0) return;

        // Получаем объект данных, соответствующий текущей позиции
        AdapterIconAppsChangeModel model = getItem(position);

        // Если объект данных не пустой
        if (model != null) {
            // No position is passed here, so the holder keeps only the model, which is what a
            // click reports.
            if (holder instanceof AppIconChangeHolder) {
                // Привязывем данные к ViewHolder
                ((AppIconChangeHolder) holder).bind(model);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Создаем LayoutInflater для создания View из XML-файла макета
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Создаем View из XML-файла макета для одного элемента списка
        View v = inflater.inflate(R.layout.view_icon_app_layout, parent, false);
        // Создаем и возвращаем ViewHolder для созданного View
        AppIconChangeHolder holder = new AppIconChangeHolder(listener, v);
        // The listener is copied into the holder at creation, so a holder keeps whatever listener
        // the adapter had at that moment.
        lastHolder = holder;
        return holder;
    }

    // Метод для установки слушателя
    public void setListener(IconChangeListener listener) {
        // Call this before the list creates holders. Holders that already exist keep the listener
        // they were created with.
        this.listener = listener;
    }

    /**
     * ViewHolder для класса `AppIconChangeAdapter`. Он ответственен за отображение данных модели `AdapterIconAppsChangeModel`
     * в отдельном элементе `RecyclerView`.
     * Содержит ссылку на иконку приложения.
     */
    public static class AppIconChangeHolder extends RecyclerView.ViewHolder{

        // Модель данных для отображения
        public AdapterIconAppsChangeModel model;

        /**
         * `iconView`: ImageView для отображения иконки приложения.
         */
        public final ImageView iconView;

        /**
         * Констрейнт лейаут.
         */
        public final ConstraintLayout container;
        // Переменная для объекта интерфейса IconChangeListener
        public IconChangeListener listener;

        /**
         * Конструктор `AppIconChangeHolder`.
         * Инициализирует `iconView` и `container` путем их поиска
         * по идентификатору в макете, переданном в `itemView`.
         * @param itemView View, представляющий отдельный элемент в `RecyclerView`.
         */
        public AppIconChangeHolder(@Nullable IconChangeListener listener, @NonNull View itemView) {
            super(itemView);

            // The reference is owned by the holder, so it stays valid even if the adapter's field
            // is later replaced or cleared.
            this.listener = listener;

            // Находим все View по их ID
            container = itemView.findViewById(R.id.constraintClickContainer);
            iconView = itemView.findViewById(R.id.imageViewApp);

            // Настраиваем обработчик клика для контейнера
            container.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    onItemClick();
                }
            });
        }

        /**
         * After this call, clicks on this holder no longer reach any listener.
         */
        public void clearContainer() {
            listener = null;

            if (container != null) {
                container.removeAllViews();
            }
        }

        /**
         * Функция `bind()` связывает данные модели `AdapterIconAppsChangeModel`
         * с элементами `RecyclerView`, отображая иконку приложения.
         * @param model Модель данных с информацией о приложении.
         */
        public void bind(AdapterIconAppsChangeModel model){
            // Проверяем, что модель не равна null
            if (model != null) {
                // Обновляем модель
                this.model = model;

                // Если iconView не равен null, загружаем изображение с помощью Glide
                if (iconView != null) {
                    // Создаем файл иконки
                    File file = new File(container.getContext().getFilesDir().getAbsolutePath() + File.separator + model.packageApp + ".png");
                    // Проверяем, существует ли файл
                    if (file.exists()) {
                        // Если файл существует, загружаем изображение из файла с помощью Glide
                        Glide.with(container.getContext())
                                .load(file)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .into(iconView);
                    } else {
                        // This fallback is used whenever <filesDir>/<packageApp>.png is missing;
                        // for example, packageApp "a.b" is looked up as files/a.b.png. The check
                        // runs on every bind, so an icon file written later appears on the next
                        // rebind.
                        Glide.with(container.getContext())
                                .load(R.drawable.icon_temporary_edit)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .into(iconView);
                    }
                }
            }
        }

        /**
         * The model is null until the first bind, so an earlier click passes null. After that, the
         * listener gets the model from the latest bind.
         */
        public void onItemClick() {
            if (listener != null) {
                listener.onIconChosen(model);
            }
        }
    }
}
